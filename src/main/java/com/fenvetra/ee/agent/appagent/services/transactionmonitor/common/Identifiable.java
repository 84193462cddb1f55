package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Marks what can be told apart by the identity of the call it stands for.
 */
public interface Identifiable {
}
