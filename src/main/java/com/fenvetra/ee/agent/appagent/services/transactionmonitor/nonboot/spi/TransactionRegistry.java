package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionRegistry {
    public ExecutionContext getCurrentExecutionContext() {
        return null;
    }

    public TransactionContext getCurrentTransactionContext() {
        return null;
    }
}
