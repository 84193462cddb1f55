package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorAgentContext {
    private static final TransactionMonitorAgentContext INSTANCE = new TransactionMonitorAgentContext();

    public static TransactionMonitorAgentContext getInstance() {
        return INSTANCE;
    }

    public static Object asyncActivitySupported;
    public Object getErrorProcessor() {
        return null;
    }
}
