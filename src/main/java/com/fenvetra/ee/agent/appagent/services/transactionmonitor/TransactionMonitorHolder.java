package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorHolder {
    public static Object getMonitor() {
        return null;
    }
}
