package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorAgentContext {
    private static final TransactionMonitorAgentContext INSTANCE = new TransactionMonitorAgentContext();

    public static TransactionMonitorAgentContext getInstance() {
        return INSTANCE;
    }

    /** Whether the application's configuration supports asynchronous activities. */
    public static volatile boolean asyncActivitySupported;

    public void setAsyncActivitySupported(boolean supported) {
        asyncActivitySupported = supported;
    }

    public Object getErrorProcessor() {
        return null;
    }
}
