package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import java.util.Collection;

/**
 * What the controller answered to a transaction refresh: the transactions it excludes, those it ignores and
 * the transactions it knows for this tier. Any of them may be null.
 */
public class TransactionChanges {
    private final Collection<BusinessTransaction> excludedTransactions;
    private final Collection<BusinessTransaction> ignoredTransactions;
    private final Collection<BusinessTransaction> transactions;

    public TransactionChanges(Collection<BusinessTransaction> excludedTransactions,
                              Collection<BusinessTransaction> ignoredTransactions,
                              Collection<BusinessTransaction> transactions) {
        this.excludedTransactions = excludedTransactions;
        this.ignoredTransactions = ignoredTransactions;
        this.transactions = transactions;
    }

    public Collection<BusinessTransaction> getExcludedTransactions() {
        return excludedTransactions;
    }

    public Collection<BusinessTransaction> getIgnoredTransactions() {
        return ignoredTransactions;
    }

    public Collection<BusinessTransaction> getTransactions() {
        return transactions;
    }
}
