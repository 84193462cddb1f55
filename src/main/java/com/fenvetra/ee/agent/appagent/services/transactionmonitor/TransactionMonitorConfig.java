package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorConfig {
    public static Object getInstance() {
        return null;
    }
}
