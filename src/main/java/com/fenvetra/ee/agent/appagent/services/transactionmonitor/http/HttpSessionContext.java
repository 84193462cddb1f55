package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

/**
 * What the transaction monitor attaches to an HTTP session object.
 */
public class HttpSessionContext {
}
