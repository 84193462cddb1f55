/*
 * Declares, without any implementation, what a registry of business transactions offers. This
 * covers lookups by name and entry point type, by numeric id, by request id with caller chain
 * entries, and of detached transactions. It also covers creating plain, staged, custom and request
 * transactions, promoting or discarding staged ones, per-transaction and per-tier configuration,
 * starting and stopping monitoring, and access to the exit call cache and reporter. Subclasses
 * supply all behaviour, so they decide whether a lookup creates, returns null or throws.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetricsManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The registry of the business transactions of the node: by name and entry point type, by id and by request,
 * with the transactions staged until the controller names them and their configuration.
 */
public abstract class transactionRecorder {
    /**
     * Takes a value in seconds, as does setRetentionLimit.
     */
    public abstract void setThreshold(int seconds);

    public abstract void setRetentionLimit(int seconds);

    public abstract void startMonitoring();

    public abstract void stopMonitoring();

    /**
     * Maps entry point definitions, the key type that promoteStaged, discardStaged and
     * getIgnoredKeys also use, to NonNullLong values.
     */
    public abstract JavaSpecificMap<EntryPointDefinition, NonNullLong> getIdsByKey();

    public abstract Collection<BusinessTransaction2> getAllTransactions();

    /**
     * Keyed by CallerChainKey, whereas getTransactionsById is keyed by Long.
     */
    public abstract JavaSpecificMap<CallerChainKey, BusinessTransaction2> getTransactionsByRequest();

    public abstract JavaSpecificMap<Long, BusinessTransaction2> getTransactionsById();

    public abstract Collection<BusinessTransaction2> getDetachedTransactions();

    /**
     * Unlike createTransaction, this takes no EntryPointDefinition key.
     */
    public abstract BusinessTransaction2 findOrCreateTransaction(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig);

    /**
     * Returns a boxed Long, so an implementation can answer null when no id is known.
     */
    public abstract Long findIdByName(String name, TransactionEntryPointType type);

    public abstract BusinessTransaction2 createTransaction(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig, EntryPointDefinition key);

    /**
     * Takes the same parameters as getOrCreateByRequest: a primitive id and the caller chain
     * entries.
     */
    public abstract BusinessTransaction2 getTransactionByRequest(long trxId, List<CallerChainEntry> interceptors);

    public abstract void removeTransaction(String name, TransactionEntryPointType type);

    /**
     * Takes the same parameters as getOrCreateStagedTransaction; getOrCreateCustomTransaction
     * takes these without the naming configuration.
     */
    public abstract BusinessTransaction2 getOrCreateTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, BusinessTransactionType transactionType, ExitCallMetricsManager transactionMgr, long componentId);

    public abstract BusinessTransaction2 getOrCreateStagedTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, BusinessTransactionType transactionType, ExitCallMetricsManager transactionMgr, long componentId);

    public abstract void promoteStaged(EntryPointDefinition key);

    public abstract void discardStaged(EntryPointDefinition key);

    /**
     * The id is a boxed Long here, while updateConfiguration takes a primitive long.
     */
    public abstract void setJdbcConfig(Long id, UnresolvedBackendCallMap config, Set<String> gathererNames);

    public abstract BusinessTransaction2 getOrCreateCustomTransaction(String name, TransactionEntryPointType type, BusinessTransactionType transactionType, ExitCallMetricsManager transactionMgr, long componentId);

    /**
     * getOrCreateRequestTransactionWithConfig adds a DiscoveryNamingConfig to these same
     * parameters.
     */
    public abstract BusinessTransaction2 getOrCreateRequestTransaction(String name, TransactionEntryPointType type, long componentId, List<CallerChainEntry> interceptors);

    public abstract BusinessTransaction2 getOrCreateRequestTransactionWithConfig(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, long componentId, List<CallerChainEntry> interceptors);

    public abstract BusinessTransaction2 getOrCreateByRequest(long txId, List<CallerChainEntry> interceptors);

    /**
     * Takes a primitive id; getDetachedTransactions returns the whole collection instead.
     */
    public abstract BusinessTransaction2 getDetachedTransaction(long id);

    public abstract BusinessTransaction2 getOrCreateDetachedTransaction(long id);

    public abstract void markComponentInactive(long componentId);

    public abstract ExitCallCache getExitCallRegistry();

    public abstract ExitCallReporter getExitCallReporter();

    /**
     * Takes a tier id, while updateConfiguration takes a transaction id; getConfigurations returns
     * the configurations keyed by Long.
     */
    public abstract void setConfiguration(Long tierId, BTConfiguration config);

    public abstract void refresh();

    public abstract Collection<EntryPointDefinition> getIgnoredKeys();

    public abstract void setTransactionIds(Collection<BusinessTransaction> transactions);

    /**
     * getStagedSize and getRegisteredCount both return plain int counts.
     */
    public abstract int getStagedSize();

    public abstract int getRegisteredCount();

    /**
     * Takes a boxed Long, unlike the primitive ids that getDetachedTransaction and
     * getOrCreateByRequest take.
     */
    public abstract BusinessTransaction2 getTransactionById(Long trxId);

    public abstract void updateConfiguration(long id, BTConfiguration config);

    public abstract Collection<Long> getTransactionIds();

    public abstract void setEnabled(boolean enabled);

    public abstract JavaSpecificMap<Long, BTConfiguration> getConfigurations();
}
