package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

/**
 * Collects the status of the response of a Netty request.
 */
public class ResultCollector {
}
