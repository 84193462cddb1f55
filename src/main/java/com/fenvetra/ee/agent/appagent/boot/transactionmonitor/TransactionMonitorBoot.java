package com.fenvetra.ee.agent.appagent.boot.transactionmonitor;

public class TransactionMonitorBoot {
    public static Object getInstance() {
        return null;
    }
}
