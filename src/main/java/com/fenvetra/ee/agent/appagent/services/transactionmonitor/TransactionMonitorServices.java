package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorServices {
    public static Object getTransactionRegistry() {
        return null;
    }
}
