package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionMonitorService {
    public static Object getInstance() {
        return null;
    }

    public static Object getRegistrationContext() {
        return null;
    }

    public Object getTransactionContext() {
        return null;
    }

}
