package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorContext {
    public static void getAgentRuntime() {
    }
}
