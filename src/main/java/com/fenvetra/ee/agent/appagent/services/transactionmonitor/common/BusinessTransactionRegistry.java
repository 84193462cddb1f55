/*
 * Abstract store of business transactions, extending the lookup SPI. Callers find a transaction by
 * controller id or by name and entry point type, create or register transactions, exclude names,
 * and push limits and the auto-discovery switch into the store. Every lookup and creation method
 * hands back a TransactionOntology. In the in-memory implementation that result is null when
 * nothing matches or the entry is refused.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransactionLookup;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionOntology;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import java.util.Collection;
import java.util.List;

/**
 * The business transactions the monitor resolves requests against: found by id or by name and entry point
 * type, created when a request continues a transaction not yet known here.
 */
public abstract class BusinessTransactionRegistry extends BusinessTransactionLookup {
    /**
     * The frames list comes from the caller's stack. The in-memory implementation ignores it and
     * looks up by id alone.
     */
    public abstract TransactionOntology findTransaction(long transactionId, List frames);

    public abstract TransactionOntology getTransactionDefinition(Long transactionId);

    public abstract Collection<Long> getTransactionIds();

    public abstract TransactionOntology lookupTransaction(String name, TransactionEntryPointType entryPointType,
            DiscoveryNamingConfig namingConfig);

    public abstract TransactionOntology createNamedTransaction(String name, DiscoveryNamingConfig namingConfig,
            TransactionEntryPointType entryPointType, long transactionId, List frames);

    public abstract TransactionOntology createTransaction(String name, TransactionEntryPointType entryPointType,
            long transactionId, List frames);

    public abstract void excludeTransaction(String name, TransactionEntryPointType entryPointType);

    public abstract void onPercentileMethodChanged();

    /**
     * Registers a transaction known only by its controller id. The in-memory implementation
     * returns the existing entry for a repeated id, and null once the cap is reached.
     */
    public abstract TransactionOntology registerTransaction(long transactionId, List frames);

    public abstract void reset();

    public abstract void setAutoDiscoveryEnabled(boolean enabled);

    public abstract void setMaxTransactions(int maxTransactions);

    public abstract int getMaxTransactions();

    /**
     * A second cap beside setMaxTransactions. The in-memory implementation stops adding entries at
     * the smaller of the two values.
     */
    public abstract void setRegistrationLimit(int registrationLimit);
}
