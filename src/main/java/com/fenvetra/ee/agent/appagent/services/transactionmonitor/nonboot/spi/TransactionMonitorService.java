package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionMonitorService {
    private static final TransactionMonitorService INSTANCE = new TransactionMonitorService();

    public static TransactionMonitorService getInstance() {
        return INSTANCE;
    }

    public static Object getRegistrationContext() {
        return null;
    }

    public Object getTransactionContext() {
        return null;
    }

}
