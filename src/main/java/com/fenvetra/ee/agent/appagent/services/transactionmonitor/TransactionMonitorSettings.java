package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorSettings {
    public static String getCorrelationKey() {
        return null;
    }

    public static Object getAgentId() {
        return null;
    }
}
