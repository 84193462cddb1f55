package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ObjectTransactionTracker {
    public TransactionInfo getTag(Object arg0) {
        return null;
    }

    public boolean hasTag(Object arg0) {
        return false;
    }

    public TransactionInfo tag(Object arg0, TransactionInfo arg1) {
        return null;
    }

    public TransactionInfo tagIfAbsent(Object arg0, TransactionInfo arg1) {
        return null;
    }
}
