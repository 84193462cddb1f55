package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransactionLookup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import java.util.Collection;
import java.util.List;

public class BusinessTransactionRegistry extends BusinessTransactionLookup {
    public TransactionOntology findTransaction(long arg0, List arg1) {
        return null;
    }

    public TransactionOntology getTransactionDefinition(Long arg0) {
        return null;
    }

    public Collection getTransactionIds() {
        return null;
    }

    public TransactionOntology lookupTransaction(String arg0, TransactionEntryPointType arg1, Object arg2) {
        return null;
    }

    public Object createNamedTransaction(String arg0, DiscoveryNamingConfig arg1, TransactionEntryPointType arg2, long arg3, List arg4) {
        return null;
    }

    public Object createTransaction(String arg0, TransactionEntryPointType arg1, long arg2, List arg3) {
        return null;
    }

    public void excludeTransaction(String arg0, TransactionEntryPointType arg1) {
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
