package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Collection;

public class TransactionChanges {
    public Object getExcludedTransactions() {
        return null;
    }

    public Collection getIgnoredTransactions() {
        return null;
    }

    public Collection getTransactions() {
        return null;
    }
}
