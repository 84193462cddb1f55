package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionRuntime {
    public ActiveTransaction getActiveTransaction() {
        return null;
    }

    public Object getThresholdEvaluator() {
        return null;
    }
}
