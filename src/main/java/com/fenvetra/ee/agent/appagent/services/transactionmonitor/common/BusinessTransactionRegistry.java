package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;
import java.util.Collection;
import java.util.List;

public class BusinessTransactionRegistry {
    public TransactionOntology findTransaction(long arg0, List arg1) {
        return null;
    }

    public TransactionOntology getTransactionDefinition(Long arg0) {
        return null;
    }

    public Collection getTransactionIds() {
        return null;
    }

    public void onPercentileMethodChanged() {
    }

    public Object registerTransaction(long arg0, List arg1) {
        return null;
    }

    public void reset() {
    }

    public void setAutoDiscoveryEnabled(boolean arg0) {
    }

    public Object setMaxTransactions(int arg0) {
        return null;
    }

    public Object setRegistrationLimit(int arg0) {
        return null;
    }
}
