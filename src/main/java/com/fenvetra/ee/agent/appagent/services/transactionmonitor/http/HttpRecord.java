package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

/**
 * The HTTP state that the transaction caches keep per key.
 */
public class HttpRecord {
}
