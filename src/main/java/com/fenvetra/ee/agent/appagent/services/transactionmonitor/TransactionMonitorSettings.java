package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorSettings {
    public static boolean getCorrelationKey() {
        return false;
    }

    public static Object getAgentId() {
        return null;
    }
}
