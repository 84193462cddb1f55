package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorAgentContext {
    public static Object asyncActivitySupported;

    public static Object getInstance() {
        return null;
    }
}
