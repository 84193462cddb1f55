package com.fenvetra.ee.agent.appagent.services.transactionmonitor.netty;

/**
 * Follows a Netty request from its first to its last message.
 */
public class RequestTracker {
}
