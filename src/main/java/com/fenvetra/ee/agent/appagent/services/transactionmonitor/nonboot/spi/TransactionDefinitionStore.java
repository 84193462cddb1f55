/*
 * Declares the agent-side store of business transactions: lookups by name and entry point type, by
 * id and by caller chain, registration for entry points and from discovery, the configurations
 * held per id, listeners, counts and the exit call cache. Most members are abstract. The few
 * default methods are built only from other members of the store, so an implementation supplies
 * the lookups and registrations and these follow from them. getOrCreateBusinessTransaction tries
 * getBusinessTransaction first and calls registerForEntryPoint only on a miss. The name-only
 * findUnregistered walks every entry point type, and getFallbackTransactions filters
 * getTransactions by the overflow flag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.DefinitionListener;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.javaspecific.CorrelationContext;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsIdentifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import java.util.List;
import java.util.Set;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.BusinessTransactionKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.EntryPointDefinition;
import java.util.Collection;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;

public interface TransactionDefinitionStore {
    /**
     * These two overloads differ only in the static type of the third argument: a
     * DiscoveryNamingConfig-typed argument selects the next one, and any other static type selects
     * this one, chosen at compile time.
     */
    BusinessTransaction2 findTransaction(String arg0, TransactionEntryPointType arg1, Object arg2);

    BusinessTransaction2 findTransaction(String arg0, TransactionEntryPointType arg1, DiscoveryNamingConfig arg2);

    /**
     * Raw Collection, so the compiler gives its elements out as Object, unlike the typed
     * getTransactions.
     */
    Collection getAllTransactions();

    BusinessTransaction2 getBusinessTransaction(Long arg0);

    BusinessTransaction2 getBusinessTransaction(String arg0, TransactionEntryPointType arg1, Object arg2);

    int getDiscoveredCount();

    int getRegisteredCount();

    /**
     * Raw JavaSpecificMap, so the compiler does not check its key and value types, unlike the
     * typed maps declared further down.
     */
    JavaSpecificMap getTransactionConfigs();

    BusinessTransaction2 lookupTransaction(Long arg0);

    void addListener(DefinitionListener arg0);

    BusinessTransaction2 findDiscovered(String arg0, Object arg1, TransactionEntryPointType arg2, long arg3, CorrelationContext arg4);

    BusinessTransaction2 findDiscovered(String arg0, DiscoveryNamingConfig arg1, TransactionEntryPointType arg2, long arg3, CorrelationContext arg4);

    BusinessTransaction2 findMatchingTransaction(String arg0, TransactionEntryPointType arg1, Object arg2, Object arg3);

    BusinessTransaction2 findRegistered(long arg0, CorrelationContext arg1);

    BusinessTransaction2 findRegisteredFallback(long arg0, CorrelationContext arg1);

    /**
     * The three-argument form the default findUnregistered calls for each entry point type,
     * because the naming config is declared as Object there.
     */
    BusinessTransaction2 findUnregistered(String arg0, TransactionEntryPointType arg1, Object arg2);

    BusinessTransaction2 findUnregistered(String arg0, TransactionEntryPointType arg1, DiscoveryNamingConfig arg2);

    BusinessTransaction2 getBusinessTransactionForEntry(String arg0, TransactionEntryPointType arg1, Object arg2, Object arg3);


    BusinessTransaction2 getTransaction(long arg0);

    /**
     * Typed counterpart of getAllTransactions; the default getFallbackTransactions iterates this
     * one.
     */
    Collection<BusinessTransaction2> getTransactions();

    BusinessTransaction2 lookupTransactionById(long arg0);

    void putTransactionConfig(Long arg0, BTConfiguration arg1);

    void removeListener(DefinitionListener arg0);
    BusinessTransaction2 findByLocator(String arg0, Object arg1);
    Collection<BusinessTransaction2> getBusinessTransactions();

    Collection<EntryPointDefinition> getEntryPointDefinitions();

    /**
     * The default getOrCreateBusinessTransaction passes null as the entry point definition, so
     * implementations must accept null here.
     */
    BusinessTransaction2 registerForEntryPoint(String btName, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig, EntryPointDefinition entryPointDefinition);

    void applyConfiguration(Long btId, BTConfiguration config);

    void updateConfiguration(long btId, BTConfiguration config);

    void startMonitoring();

    void stopMonitoring();

    Collection<BusinessTransaction2> getActiveBusinessTransactions();

    JavaSpecificMap<BusinessTransactionKey, BusinessTransaction2> getTransactionsByKey();

    JavaSpecificMap<Long, BusinessTransaction2> getTransactionsById();

    JavaSpecificMap<Long, BTConfiguration> getConfigurationsById();

    BusinessTransaction2 findByIdAndCallerChain(long btId, List<CallerChainEntry> callerChain);

    BusinessTransaction2 resolveByIdAndCallerChain(long btId, List<CallerChainEntry> callerChain);

    BusinessTransaction2 findById(long btId);

    BusinessTransaction2 resolveById(long btId);

    /**
     * Takes a boxed Long, so the parameter type admits null, unlike findById and resolveById,
     * which take a primitive long.
     */
    BusinessTransaction2 getById(Long btId);

    Collection<Long> getBusinessTransactionIds();

    JavaSpecificMap<EntryPointDefinition, NonNullLong> getEntryPointIds();

    void evict(long btId);

    void setTransactionEventSnapshotsEnabled(boolean transactionEventSnapshotsEnabled);

    void updateBusinessTransactions(Collection<BusinessTransaction> transactions);

    /** Applies the latest definition the controller holds for the business transaction of that name. */
    void refreshBusinessTransaction(String name, CustomMatchPointDefinition definition);

    int getTransactionCount();

    int getMaxTransactionCount();

    BusinessTransaction2 registerBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType tType, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime);

    BusinessTransaction2 addBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime);

    BusinessTransaction2 registerClientBusinessTransaction(String clientName, TransactionEntryPointType tType, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime);

    BusinessTransaction2 resolveBusinessTransaction(String recName, TransactionEntryPointType tType, long snapshotTime, List<CallerChainEntry> callerChain);

    BusinessTransaction2 resolveNamedBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType tType, long snapshotTime, List<CallerChainEntry> callerChain);

    Long getBusinessTransactionId(String btNameOrPathOrURI, TransactionEntryPointType transactionEntryPointType);

    BusinessTransaction2 lookupBusinessTransaction(String btNameOrPathOrURI, TransactionEntryPointType transactionEntryPointType, DiscoveryNamingConfig namingConfig);

    void removeBusinessTransaction(String btNameOrPathOrURI, TransactionEntryPointType type);

    void addEntryPointDefinition(EntryPointDefinition entryPointDefinition);

    void removeEntryPointDefinition(EntryPointDefinition entryPointDefinition);

    void registerUnresolvedBackendCalls(Long btId, UnresolvedBackendCallMap backendCallMap, Set<String> registeredBacks);

    ExitCallHandler getExitCallHandler();

    /**
     * Also reached through getBackendIdSink, so what this returns is what both methods give.
     */
    ExitCallCache getExitCallCache();
    /** Where the ids of the backends the transactions call are kept: the exit call cache. */
    default ExitCallCache getBackendIdSink() {
        // Pure delegation with nothing cached here, so overriding getExitCallCache changes this
        // result too.
        return getExitCallCache();
    }

    /** Registers a transaction that is named by configuration alone (no discovery naming). */
    BusinessTransaction2 registerTransaction(String name, TransactionEntryPointType entryPointType, BusinessTransactionType btType, Object transactionFactory, Object creationOptions);

    /** Registers a transaction named strictly after the naming configuration. */
    BusinessTransaction2 registerStrictTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, BusinessTransactionType btType, Object transactionFactory, Object creationOptions);

    /** Registers a transaction found by discovery. */
    BusinessTransaction2 registerDiscoveredTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, BusinessTransactionType btType, Object transactionFactory, Object creationOptions);

    /** Business transactions registered and live. */
    int getActiveCount();

    /** Business transactions waiting for registration. */
    int getPendingCount();

    /**
     * A call with a single long argument autoboxes to this Long overload, since the other
     * findRegistered also needs a CorrelationContext.
     */
    BusinessTransaction2 findRegistered(Long btId);

    /** Makes a business transaction for the name without registering it with the controller. */
    BusinessTransaction2 createTransaction(String name, CustomMatchPointDefinition matchDefinition, TransactionEntryPointType entryPointType, BusinessTransactionType btType, DiscoveryNamingConfig namingConfig, Object registrationContext);

    /** Registers a business transaction for the name, of the given type and tier. */
    BusinessTransaction2 registerTransaction(String name, CustomMatchPointDefinition matchDefinition, TransactionEntryPointType entryPointType, BusinessTransactionType btType, DiscoveryNamingConfig namingConfig, Object registrationContext);

    /**
     * The business transaction of that name not registered with the controller yet, of whichever entry point
     * type holds it first; the store holds the transactions of this node's application only, so the
     * application named is that one.
     */
    default BusinessTransaction2 findUnregistered(String name, String applicationName, Object namingConfig) {
        // Types are tried in the enum's declaration order and the first non-null match wins; if
        // the same name exists under two types, the transaction under the earlier-declared type is
        // returned.
        for (TransactionEntryPointType entryPointType : TransactionEntryPointType.values()) {
            // namingConfig is declared Object here, so overload resolution picks
            // findUnregistered(String, TransactionEntryPointType, Object) even when the value is a
            // DiscoveryNamingConfig.
            BusinessTransaction2 transaction = findUnregistered(name, entryPointType, namingConfig);
            if (transaction != null) {
                return transaction;
            }
        }
        // Reached when no entry point type holds an unregistered transaction of that name.
        return null;
    }

    /** The transactions that take the traffic of entry points over the transaction limit. */
    default Collection<BusinessTransaction2> getFallbackTransactions() {
        // A new list on every call, so callers may change it without touching the store; it is
        // empty when no transaction is in overflow.
        java.util.List<BusinessTransaction2> fallbacks = new java.util.ArrayList<BusinessTransaction2>();
        // getTransactions must not return null here, or this loop throws NullPointerException.
        for (BusinessTransaction2 transaction : getTransactions()) {
            // A transaction counts as a fallback only when isOverflow is true; the list keeps the
            // iteration order of getTransactions.
            if (transaction.isOverflow()) {
                fallbacks.add(transaction);
            }
        }
        return fallbacks;
    }

    /**
     * The business transaction of the given name and entry point type, registered for the entry point when the
     * store does not have it yet. The transaction type, the application and the agent the caller hands in are
     * those of this node, the store's own.
     */
    default BusinessTransaction2 getOrCreateBusinessTransaction(String btName, DiscoveryNamingConfig namingConfig,
            TransactionEntryPointType type,
            com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType btType,
            com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel application, Object agentInfo) {
        // The naming config reaches the Object-typed overload, because no getBusinessTransaction
        // takes a DiscoveryNamingConfig.
        BusinessTransaction2 transaction = getBusinessTransaction(btName, type, namingConfig);
        if (transaction == null) {
            // Reached only on a miss; no entry point definition is passed, and whatever
            // registerForEntryPoint returns, null included, is handed back.
            transaction = registerForEntryPoint(btName, type, namingConfig, null);
        }
        return transaction;
    }
}
