package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionManager {
    public Object getTransactionRegistry() {
        return null;
    }
}
