/*
 * Defines the business-transaction store that the transaction monitor works against. It covers
 * lookup and registration by name, entry-point type, id and caller chain, per-id configuration,
 * eviction, count limits, unresolved backend calls and exit-call access. Subclasses supply all
 * storage and behaviour. The only shared logic, resetAllCounters, walks the map returned by
 * getTransactionsById, so the counters it clears are those of the transactions held in that map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsIdentifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionDefinitionStore;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;

import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * Only resetAllCounters has a body here; every other member is abstract, so each subclass decides
 * how transactions are stored, limited and evicted.
 */
public abstract class TransactionRecorder implements MetricsLifecycle, TransactionDefinitionStore {

    @Override
    public abstract Collection<BusinessTransaction2> getBusinessTransactions();

    @Override
    public abstract Collection<EntryPointDefinition> getEntryPointDefinitions();

    @Override
    public abstract BusinessTransaction2 registerForEntryPoint(String btName, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig, EntryPointDefinition entryPointDefinition);

    /**
     * The id is a boxed Long here but a primitive long in updateConfiguration, so passing a null
     * Long to updateConfiguration throws NullPointerException at the call site during unboxing.
     */
    @Override
    public abstract void applyConfiguration(Long btId, BTConfiguration config);

    @Override
    public abstract void updateConfiguration(long btId, BTConfiguration config);

    @Override
    public abstract void startMonitoring();

    @Override
    public abstract void stopMonitoring();

    @Override
    public abstract Collection<BusinessTransaction2> getActiveBusinessTransactions();

    @Override
    public abstract JavaSpecificMap<BusinessTransactionKey, BusinessTransaction2> getTransactionsByKey();

    /**
     * resetAllCounters reads this map's values and casts each one to BusinessTransaction2, so
     * implementations must return a map whose values are of that type.
     */
    @Override
    public abstract JavaSpecificMap<Long, BusinessTransaction2> getTransactionsById();

    @Override
    public abstract JavaSpecificMap<Long, BTConfiguration> getConfigurationsById();

    @Override
    public abstract BusinessTransaction2 findByIdAndCallerChain(long btId, List<CallerChainEntry> callerChain);

    @Override
    public abstract BusinessTransaction2 resolveByIdAndCallerChain(long btId, List<CallerChainEntry> callerChain);

    @Override
    public abstract BusinessTransaction2 findById(long btId);

    @Override
    public abstract BusinessTransaction2 resolveById(long btId);

    /**
     * Unlike findById and resolveById, this takes a boxed Long, so a null id reaches the
     * implementation instead of failing at the call while unboxing.
     */
    @Override
    public abstract BusinessTransaction2 getById(Long btId);

    @Override
    public abstract Collection<Long> getBusinessTransactionIds();

    @Override
    public abstract JavaSpecificMap<EntryPointDefinition, NonNullLong> getEntryPointIds();

    public abstract void setMaxTransactionCount(int maxNumBTs);

    public abstract void setDefaultMaxTransactionCount(int defaultMaxNumBTs);

    @Override
    public abstract void evict(long btId);

    @Override
    public abstract void setTransactionEventSnapshotsEnabled(boolean transactionEventSnapshotsEnabled);

    @Override
    public abstract void updateBusinessTransactions(Collection<BusinessTransaction> transactions);

    @Override
    public abstract int getTransactionCount();

    @Override
    public abstract int getMaxTransactionCount();

    @Override
    public abstract BusinessTransaction2 registerBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType tType, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime);
    /**
     * Has the same parameter types as registerBusinessTransaction; how the two differ is left
     * entirely to the subclass.
     */
    @Override
    public abstract BusinessTransaction2 addBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime);

    @Override
    public abstract BusinessTransaction2 registerClientBusinessTransaction(String clientName, TransactionEntryPointType tType, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime);

    @Override
    public abstract BusinessTransaction2 resolveBusinessTransaction(String recName, TransactionEntryPointType tType, long snapshotTime, List<CallerChainEntry> callerChain);

    @Override
    public abstract BusinessTransaction2 resolveNamedBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType tType, long snapshotTime, List<CallerChainEntry> callerChain);

    @Override
    public void resetAllCounters() {
        // Read once per call. When it is nonzero, only the first transaction in iteration order is
        // reset. With four transactions and a zero flag, all four are reset.
        int breakFlag = DynamicRulesManager_Factory.resetBreakFlag;
        // The iterator walks the map's values, each cast to BusinessTransaction2 below. An empty
        // map leaves the loop body unrun and the call does nothing.
        KeyIterator iterator = getTransactionsById().valueIterator();
        while (iterator.hasNext()) {
            ((BusinessTransaction2) iterator.next()).getCounters().resetCounters();
            if (breakFlag != 0) {
                break;
            }
        }
    }

    @Override
    public abstract void reset();

    @Override
    public abstract Long getBusinessTransactionId(String btNameOrPathOrURI, TransactionEntryPointType transactionEntryPointType);

    @Override
    public abstract BusinessTransaction2 lookupBusinessTransaction(String btNameOrPathOrURI, TransactionEntryPointType transactionEntryPointType, DiscoveryNamingConfig namingConfig);

    @Override
    public abstract void removeBusinessTransaction(String btNameOrPathOrURI, TransactionEntryPointType type);

    @Override
    public abstract void addEntryPointDefinition(EntryPointDefinition entryPointDefinition);

    @Override
    public abstract void removeEntryPointDefinition(EntryPointDefinition entryPointDefinition);

    @Override
    public abstract void registerUnresolvedBackendCalls(Long btId, UnresolvedBackendCallMap backendCallMap, Set<String> registeredBacks);

    @Override
    public abstract ExitCallHandler getExitCallHandler();

    @Override
    public abstract ExitCallCache getExitCallCache();
}
