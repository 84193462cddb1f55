/*
 * Keeps business transactions in two maps. One is keyed by name plus entry point type and holds
 * every transaction made through register. The other is keyed by controller id and holds the
 * transactions given an id through assignId, plus those made by resolveById. register creates new
 * entries under a lock on the key map, with a re-check and a count limit.
 * updateBusinessTransactions records the controller's entry point ids under the same lock and
 * gives matching transactions their id. Configurations and backend data are stored by id and
 * applied both when they arrive and when a transaction later gets that id, so either may come
 * first. Most public lookup and registration methods simply delegate to findById, getById,
 * findTransaction or register.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DurationMetricsHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsIdentifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchCriteria;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.javaspecific.CorrelationContext;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The business transactions of the node as the transaction monitor records them: by name and entry point type
 * while the controller has not named them, by id once it has, with their configurations by id, the ids the
 * controller gave each entry point, the entry point definitions and a limit on how many are kept. Works like the
 * transaction registry on the same kinds of maps.
 */
public class DefaultTransactionRecorder extends TransactionRecorder {

    /** How many business transactions are kept when the controller sets no limit. */
    static final int DEFAULT_MAX_TRANSACTIONS = 200;

    /**
     * The monitor reached through this provider supplies the metric registry, the limit override,
     * the exit call handler and cache, and the component id. getMonitor() is called again on every
     * use.
     */
    private final MetricsProvider metricsProvider;
    private final DurationMetricsHolder durationMetricsHolder;

    /**
     * Transactions made by resolveById are never put here, so a lookup by name and type misses
     * them.
     */
    private final JavaSpecificMap<BusinessTransactionKey, BusinessTransaction2> transactionsByKey =
            new JavaSpecificMap<BusinessTransactionKey, BusinessTransaction2>();
    private final JavaSpecificMap<Long, BusinessTransaction2> transactionsById = new JavaSpecificMap<Long, BusinessTransaction2>();
    private final JavaSpecificMap<Long, BTConfiguration> configurationsById = new JavaSpecificMap<Long, BTConfiguration>();
    /**
     * Filled only by updateBusinessTransactions and cleared only by reset. register consults it so
     * that a transaction first seen after the controller named its entry point starts out with its
     * id.
     */
    private final JavaSpecificMap<EntryPointDefinition, NonNullLong> entryPointIds = new JavaSpecificMap<EntryPointDefinition, NonNullLong>();
    private final JavaSpecificMap<Long, UnresolvedBackendCallMap> backendCalls = new JavaSpecificMap<Long, UnresolvedBackendCallMap>();
    private final JavaSpecificMap<Long, Set<String>> registeredBackends = new JavaSpecificMap<Long, Set<String>>();
    /**
     * Duplicates are screened by equals in addEntryPointDefinition; otherwise entries stay in the
     * order they were added.
     */
    private final List<EntryPointDefinition> entryPointDefinitions = new CopyOnWriteArrayList<EntryPointDefinition>();
    private final List<DefinitionListener> listeners = new CopyOnWriteArrayList<DefinitionListener>();

    /**
     * register compares this against getTransactionCount, which counts both maps.
     * setMaxTransactionCount falls back to defaultMaxTransactionCount for values of zero or below.
     */
    private volatile int maxTransactionCount = DEFAULT_MAX_TRANSACTIONS;
    private volatile int defaultMaxTransactionCount = DEFAULT_MAX_TRANSACTIONS;
    private volatile boolean monitoring;
    private volatile boolean transactionEventSnapshotsEnabled;

    public DefaultTransactionRecorder(MetricsProvider metricsProvider, DurationMetricsHolder durationMetricsHolder) {
        this.metricsProvider = metricsProvider;
        this.durationMetricsHolder = durationMetricsHolder;
    }

    // ---- the transactions kept

    @Override
    public Collection<BusinessTransaction2> getBusinessTransactions() {
        // A transaction held in both maps appears once, because contains compares with equals. One
        // made by resolveById lives only in the id map and is added by this loop. Example: 3 keyed
        // transactions, 2 of them with ids, plus 1 from resolveById gives an id map of 3 and a
        // result of 4.
        List<BusinessTransaction2> all = new ArrayList<BusinessTransaction2>(transactionsByKey.values());
        for (BusinessTransaction2 transaction : transactionsById.values()) {
            if (!all.contains(transaction)) {
                all.add(transaction);
            }
        }
        return all;
    }

    @Override
    public Collection getAllTransactions() {
        return getBusinessTransactions();
    }

    @Override
    public Collection<BusinessTransaction2> getTransactions() {
        return getBusinessTransactions();
    }

    @Override
    public Collection<BusinessTransaction2> getActiveBusinessTransactions() {
        List<BusinessTransaction2> active = new ArrayList<BusinessTransaction2>();
        for (BusinessTransaction2 transaction : getBusinessTransactions()) {
            if (transaction.isActive()) {
                active.add(transaction);
            }
        }
        return active;
    }

    @Override
    public JavaSpecificMap<BusinessTransactionKey, BusinessTransaction2> getTransactionsByKey() {
        return transactionsByKey;
    }

    @Override
    public JavaSpecificMap<Long, BusinessTransaction2> getTransactionsById() {
        return transactionsById;
    }

    @Override
    public Collection<Long> getBusinessTransactionIds() {
        return new ArrayList<Long>(transactionsById.keySet());
    }

    @Override
    public int getTransactionCount() {
        // Counts the union of both maps, so transactions created by resolveById also count against
        // the limit in register.
        return getBusinessTransactions().size();
    }

    /** Transactions found on this node (named or not). */
    @Override
    public int getDiscoveredCount() {
        return transactionsByKey.size();
    }

    /** Transactions the controller gave an id. */
    @Override
    public int getRegisteredCount() {
        return transactionsById.size();
    }

    @Override
    public int getActiveCount() {
        return getActiveBusinessTransactions().size();
    }

    /** Transactions found on this node that wait for the controller to give them an id. */
    @Override
    public int getPendingCount() {
        // Only the key map is scanned, so transactions held only by id never count as pending.
        int pending = 0;
        for (BusinessTransaction2 transaction : transactionsByKey.values()) {
            if (!transaction.isRegistered()) {
                pending++;
            }
        }
        return pending;
    }

    // ---- by id

    @Override
    public BusinessTransaction2 findById(long btId) {
        return transactionsById.get(btId);
    }

    @Override
    public BusinessTransaction2 getById(Long btId) {
        // This is the null-safe variant for a boxed id; findById takes a primitive and cannot
        // receive null.
        return btId == null ? null : transactionsById.get(btId);
    }

    @Override
    public BusinessTransaction2 getBusinessTransaction(Long btId) {
        return getById(btId);
    }

    @Override
    public BusinessTransaction2 lookupTransaction(Long btId) {
        return getById(btId);
    }

    @Override
    public BusinessTransaction2 lookupTransactionById(long btId) {
        return findById(btId);
    }

    @Override
    public BusinessTransaction2 getTransaction(long btId) {
        return findById(btId);
    }

    @Override
    public BusinessTransaction2 findRegistered(Long btId) {
        return getById(btId);
    }

    /**
     * The correlation context is ignored; the result depends on the id alone.
     */
    @Override
    public BusinessTransaction2 findRegistered(long btId, CorrelationContext correlation) {
        return findById(btId);
    }

    /** The registered transaction of the id, else the one the id makes (as for a caller's transaction). */
    @Override
    public BusinessTransaction2 findRegisteredFallback(long btId, CorrelationContext correlation) {
        return resolveById(btId);
    }

    @Override
    public BusinessTransaction2 findByIdAndCallerChain(long btId, List<CallerChainEntry> callerChain) {
        BusinessTransaction2 transaction = findById(btId);
        // Sets the caller chain only when the transaction has none yet. resolveByIdAndCallerChain
        // and withCallerChain, by contrast, overwrite it every time.
        if (transaction != null && callerChain != null && transaction.getExitCalls() == null) {
            transaction.setExitCalls(callerChain);
        }
        return transaction;
    }

    /** The transaction of the id, made (with its metrics) when the node does not know it yet. */
    @Override
    public BusinessTransaction2 resolveById(long btId) {
        BusinessTransaction2 transaction = transactionsById.get(btId);
        // Ids of zero or below never create anything, so an unknown such id returns null. The
        // configuration is applied before publishing. If another thread publishes first,
        // putIfAbsent returns that instance and the one created here is dropped.
        if (transaction == null && btId > 0L) {
            BusinessTransaction2 created = new BusinessTransaction2(btId,
                    AgentContext.getInstance().createBareTransactionWithId(metricsProvider.getMonitor().getRegistry(), btId, metricsProvider.getMonitor()),
                    configListener());
            applyConfiguration(created, btId);
            transaction = transactionsById.putIfAbsent(btId, created);
            if (transaction == null) {
                transaction = created;
            }
        }
        return transaction;
    }

    @Override
    public BusinessTransaction2 resolveByIdAndCallerChain(long btId, List<CallerChainEntry> callerChain) {
        BusinessTransaction2 transaction = resolveById(btId);
        if (transaction != null && callerChain != null) {
            transaction.setExitCalls(callerChain);
        }
        return transaction;
    }

    @Override
    public void evict(long btId) {
        // The key-map removal is conditional: it happens only if the name and type key still maps
        // to this same instance.
        BusinessTransaction2 transaction = transactionsById.remove(btId);
        if (transaction != null) {
            transactionsByKey.remove(new BusinessTransactionKey(transaction.getInternalName(), transaction.getEntryPointType()), transaction);
        }
    }

    // ---- by name and entry point type

    @Override
    public BusinessTransaction2 findTransaction(String name, TransactionEntryPointType type, Object namingConfig) {
        // The naming config plays no part in the key; two configs with the same name and type find
        // the same transaction.
        return transactionsByKey.get(new BusinessTransactionKey(name, type));
    }

    @Override
    public BusinessTransaction2 findTransaction(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig) {
        return findTransaction(name, type, (Object) namingConfig);
    }

    @Override
    public BusinessTransaction2 lookupBusinessTransaction(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig) {
        return findTransaction(name, type, (Object) namingConfig);
    }

    @Override
    public BusinessTransaction2 findMatchingTransaction(String name, TransactionEntryPointType type, Object namingConfig, Object context) {
        return findTransaction(name, type, namingConfig);
    }

    @Override
    public BusinessTransaction2 findDiscovered(String name, Object namingConfig, TransactionEntryPointType type, long snapshotTime, CorrelationContext correlation) {
        return findTransaction(name, type, namingConfig);
    }

    @Override
    public BusinessTransaction2 findDiscovered(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, long snapshotTime, CorrelationContext correlation) {
        return findTransaction(name, type, (Object) namingConfig);
    }

    /** The transaction of the name and type that has no id yet. */
    @Override
    public BusinessTransaction2 findUnregistered(String name, TransactionEntryPointType type, Object namingConfig) {
        BusinessTransaction2 transaction = findTransaction(name, type, namingConfig);
        return transaction != null && !transaction.isRegistered() ? transaction : null;
    }

    @Override
    public BusinessTransaction2 findUnregistered(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig) {
        return findUnregistered(name, type, (Object) namingConfig);
    }

    /** The transaction of that name, of whichever entry point type holds it first. */
    @Override
    public BusinessTransaction2 findByLocator(String name, Object context) {
        // Searches only the key map. When several entry point types share the name, the map's
        // iteration order decides which one is returned. A null name returns null.
        for (BusinessTransaction2 transaction : transactionsByKey.values()) {
            if (name != null && name.equals(transaction.getInternalName())) {
                return transaction;
            }
        }
        return null;
    }

    @Override
    public BusinessTransaction2 getBusinessTransaction(String name, TransactionEntryPointType type, Object namingConfig) {
        BusinessTransaction2 transaction = findTransaction(name, type, namingConfig);
        if (transaction == null) {
            // A naming config that is not a DiscoveryNamingConfig is passed on as null. The result
            // is null when register refuses a new transaction at the limit.
            transaction = register(name, type, namingConfig instanceof DiscoveryNamingConfig ? (DiscoveryNamingConfig) namingConfig : null, null);
        }
        return transaction;
    }

    @Override
    public BusinessTransaction2 getBusinessTransactionForEntry(String name, TransactionEntryPointType type, Object namingConfig, Object context) {
        return getBusinessTransaction(name, type, namingConfig);
    }

    @Override
    public Long getBusinessTransactionId(String name, TransactionEntryPointType type) {
        // The controller's entry point id, looked up with the current component id, takes
        // priority. Failing that, a kept transaction that has an id answers. Otherwise the result
        // is null.
        NonNullLong knownId = entryPointIds.get(new EntryPointDefinition(name, type, componentId()));
        if (knownId != null) {
            return knownId.getValue();
        }
        BusinessTransaction2 transaction = transactionsByKey.get(new BusinessTransactionKey(name, type));
        return transaction != null && transaction.isRegistered() ? transaction.getId() : null;
    }

    @Override
    public void removeBusinessTransaction(String name, TransactionEntryPointType type) {
        // The id-map entry is removed only if it still maps to this same instance, so a newer
        // transaction under that id is left in place.
        BusinessTransaction2 transaction = transactionsByKey.remove(new BusinessTransactionKey(name, type));
        if (transaction != null && transaction.isRegistered()) {
            transactionsById.remove(transaction.getId(), transaction);
        }
    }

    // ---- registering

    @Override
    public BusinessTransaction2 registerForEntryPoint(String btName, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig, EntryPointDefinition entryPointDefinition) {
        // The definition is recorded before registering, so it is kept even when register returns
        // null because of the limit.
        if (entryPointDefinition != null) {
            addEntryPointDefinition(entryPointDefinition);
        }
        return register(btName, type, namingConfig, null);
    }

    @Override
    public BusinessTransaction2 registerBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType tType, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime) {
        return register(recName, tType, namingConfig, null);
    }

    @Override
    public BusinessTransaction2 addBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime) {
        return register(recName, type, namingConfig, null);
    }

    @Override
    public BusinessTransaction2 registerClientBusinessTransaction(String clientName, TransactionEntryPointType tType, BusinessTransactionType btType, MetricsIdentifier metricsIdentifier, long snapshotTime) {
        return register(clientName, tType, null, null);
    }

    @Override
    public BusinessTransaction2 resolveBusinessTransaction(String recName, TransactionEntryPointType tType, long snapshotTime, List<CallerChainEntry> callerChain) {
        return withCallerChain(register(recName, tType, null, null), callerChain);
    }

    @Override
    public BusinessTransaction2 resolveNamedBusinessTransaction(String recName, DiscoveryNamingConfig namingConfig, TransactionEntryPointType tType, long snapshotTime, List<CallerChainEntry> callerChain) {
        return withCallerChain(register(recName, tType, namingConfig, null), callerChain);
    }

    @Override
    public BusinessTransaction2 registerTransaction(String name, TransactionEntryPointType entryPointType, BusinessTransactionType btType, Object transactionFactory, Object creationOptions) {
        return register(name, entryPointType, null, null);
    }

    @Override
    public BusinessTransaction2 registerStrictTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, BusinessTransactionType btType, Object transactionFactory, Object creationOptions) {
        return register(name, entryPointType, namingConfig, null);
    }

    @Override
    public BusinessTransaction2 registerDiscoveredTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType entryPointType, BusinessTransactionType btType, Object transactionFactory, Object creationOptions) {
        return register(name, entryPointType, namingConfig, null);
    }

    @Override
    public BusinessTransaction2 registerTransaction(String name, CustomMatchPointDefinition matchDefinition, TransactionEntryPointType entryPointType, BusinessTransactionType btType, DiscoveryNamingConfig namingConfig, Object registrationContext) {
        return register(name, entryPointType, namingConfig, matchDefinition);
    }

    /** A business transaction for the name that is not kept (nor counted against the limit). */
    @Override
    public BusinessTransaction2 createTransaction(String name, CustomMatchPointDefinition matchDefinition, TransactionEntryPointType entryPointType, BusinessTransactionType btType, DiscoveryNamingConfig namingConfig, Object registrationContext) {
        // The result goes into neither map, gets no id and takes no configuration, so later
        // lookups never find it.
        BusinessTransaction2 transaction = newTransaction(name, entryPointType, namingConfig);
        if (matchDefinition != null) {
            transaction.setMatchPointDefinition(matchDefinition);
        }
        return transaction;
    }

    /** The definitions of the transactions of that name take the latest definition the controller holds. */
    @Override
    public void refreshBusinessTransaction(String name, CustomMatchPointDefinition definition) {
        // Applies to every entry point type that carries the name, and a null definition is set as
        // well.
        for (BusinessTransaction2 transaction : transactionsByKey.values()) {
            if (name != null && name.equals(transaction.getInternalName())) {
                transaction.setMatchPointDefinition(definition);
            }
        }
    }

    /**
     * The transaction of the name and type: the one kept, else a new one if the limit allows it (null when it does
     * not). A new one takes the id the controller gave its entry point, if any, and the configuration of that id.
     */
    private BusinessTransaction2 register(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig, CustomMatchPointDefinition matchDefinition) {
        // The unsynchronized read handles the common case of a transaction that already exists.
        // The re-check inside the lock makes two threads registering the same key share one
        // instance.
        BusinessTransactionKey key = new BusinessTransactionKey(name, type);
        BusinessTransaction2 transaction = transactionsByKey.get(key);
        if (transaction != null) {
            return transaction;
        }
        synchronized (transactionsByKey) {
            transaction = transactionsByKey.get(key);
            if (transaction != null) {
                return transaction;
            }
            // With a limit of 200, a count of 200 returns null and a count of 199 creates the
            // 200th. The monitor's isTransactionLimitIgnored setting skips this check entirely.
            if (getTransactionCount() >= maxTransactionCount && !metricsProvider.getMonitor().isTransactionLimitIgnored()) {
                return null;
            }
            transaction = newTransaction(name, type, namingConfig);
            if (matchDefinition != null) {
                transaction.setMatchPointDefinition(matchDefinition);
            }
            // Because the component id is part of the key, an id the controller gave another
            // component never matches here.
            NonNullLong knownId = entryPointIds.get(new EntryPointDefinition(name, type, componentId()));
            if (knownId != null) {
                assignId(transaction, knownId.getValue());
            }
            transactionsByKey.put(key, transaction);
        }
        return transaction;
    }

    private BusinessTransaction2 newTransaction(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig) {
        // The criteria carry only the naming config, which may be null.
        MatchCriteria criteria = new MatchCriteria();
        criteria.setNamingConfig(namingConfig);
        return new BusinessTransaction2(componentId(), type, name, criteria,
                AgentContext.getInstance().createBareTransaction(metricsProvider.getMonitor().getRegistry(), metricsProvider.getMonitor()),
                configListener());
    }

    /** Gives the transaction its id, indexes it by the id and applies the configuration of the id. */
    private void assignId(BusinessTransaction2 transaction, long id) {
        // The id is put on the transaction and its performance tracker, and the configuration is
        // applied, all before the transaction enters the id map. As a result, a lookup by id never
        // returns it without its configuration.
        transaction.setId(id);
        transaction.getPerformanceTracker().setTransactionId(id);
        applyConfiguration(transaction, id);
        transactionsById.put(id, transaction);
    }

    private static BusinessTransaction2 withCallerChain(BusinessTransaction2 transaction, List<CallerChainEntry> callerChain) {
        if (transaction != null && callerChain != null) {
            transaction.setExitCalls(callerChain);
        }
        return transaction;
    }

    /**
     * The business transactions the controller holds for this node: each entry point takes the id the controller
     * gave it, and a kept transaction of that entry point takes the id too.
     */
    @Override
    public void updateBusinessTransactions(Collection<BusinessTransaction> transactions) {
        // Definitions of other components, or with an id of zero or below, are skipped. Taking the
        // same lock as register means a concurrent register of the same key either already sees
        // this entry point id or is found by the lookup here.
        long componentId = componentId();
        for (BusinessTransaction definition : transactions) {
            if (definition.getComponentId() != componentId || definition.getId() <= 0L) {
                continue;
            }
            synchronized (transactionsByKey) {
                entryPointIds.put(new EntryPointDefinition(definition.getInternalName(), definition.getEntryPointType(), componentId),
                        new NonNullLong(definition.getId()));
                BusinessTransaction2 transaction = transactionsByKey.get(new BusinessTransactionKey(definition.getInternalName(), definition.getEntryPointType()));
                // Re-assigns only when the id differs, so repeating the same update leaves
                // transactions untouched.
                if (transaction != null && transaction.getId() != definition.getId()) {
                    assignId(transaction, definition.getId());
                }
            }
        }
    }

    // ---- entry points

    @Override
    public Collection<EntryPointDefinition> getEntryPointDefinitions() {
        // Returns a copy, so callers cannot change the kept list through it.
        return new ArrayList<EntryPointDefinition>(entryPointDefinitions);
    }

    @Override
    public void addEntryPointDefinition(EntryPointDefinition entryPointDefinition) {
        if (entryPointDefinition != null && !entryPointDefinitions.contains(entryPointDefinition)) {
            entryPointDefinitions.add(entryPointDefinition);
        }
    }

    @Override
    public void removeEntryPointDefinition(EntryPointDefinition entryPointDefinition) {
        entryPointDefinitions.remove(entryPointDefinition);
    }

    @Override
    public JavaSpecificMap<EntryPointDefinition, NonNullLong> getEntryPointIds() {
        return entryPointIds;
    }

    // ---- configurations

    @Override
    public JavaSpecificMap<Long, BTConfiguration> getConfigurationsById() {
        return configurationsById;
    }

    @Override
    public JavaSpecificMap getTransactionConfigs() {
        return configurationsById;
    }

    @Override
    public void putTransactionConfig(Long btId, BTConfiguration config) {
        applyConfiguration(btId, config);
    }

    /** Keeps the configuration of the id and applies it to the transaction of the id, if kept. */
    @Override
    public void applyConfiguration(Long btId, BTConfiguration config) {
        // Null id or config is ignored. The config is stored even when no transaction has the id
        // yet, so assignId or resolveById applies it later.
        if (btId == null || config == null) {
            return;
        }
        configurationsById.put(btId, config);
        BusinessTransaction2 transaction = transactionsById.get(btId);
        if (transaction != null) {
            applyConfiguration(transaction, btId);
        }
    }

    @Override
    public void updateConfiguration(long btId, BTConfiguration config) {
        applyConfiguration(btId, config);
    }

    /** As the transaction registry does: thresholds, SLA, stall, data gatherers and async configs of the id. */
    private void applyConfiguration(BusinessTransaction2 transaction, long id) {
        // The three sources are applied independently, so backend data still reaches the
        // transaction when no configuration exists. SLA and thresholds are set even when their
        // values are null, but the stall config only when thresholds exist.
        BTConfiguration config = configurationsById.get(id);
        if (config != null) {
            transaction.getPerformanceTracker().setSla(config.getSla());
            transaction.getPerformanceTracker().setRequestThresholds(config.getRequestThresholds());
            if (config.getRequestThresholds() != null) {
                transaction.getPerformanceTracker().setStallConfig(config.getRequestThresholds().getStallConfig());
            }
            transaction.setDataGathererIds(config.getDataGathererIds());
            transaction.setAsyncTransactionConfigIds(config.getAsyncTransactionConfigIds());
        }
        Set<String> backends = registeredBackends.get(id);
        if (backends != null) {
            transaction.setDataGathererNames(backends);
        }
        UnresolvedBackendCallMap calls = backendCalls.get(id);
        if (calls != null) {
            transaction.setDataGatherers(calls.getCalls());
        }
    }

    @Override
    public void registerUnresolvedBackendCalls(Long btId, UnresolvedBackendCallMap backendCallMap, Set<String> registeredBacks) {
        // A null map or a null set leaves the earlier stored value for that id in place. The
        // transaction then gets everything stored for the id applied again.
        if (btId == null) {
            return;
        }
        if (backendCallMap != null) {
            backendCalls.put(btId, backendCallMap);
        }
        if (registeredBacks != null) {
            registeredBackends.put(btId, registeredBacks);
        }
        BusinessTransaction2 transaction = transactionsById.get(btId);
        if (transaction != null) {
            applyConfiguration(transaction, btId);
        }
    }

    // ---- limits and state

    @Override
    public void setMaxTransactionCount(int maxNumBTs) {
        // Example: 0 or -5 gives the default, which is 200 unless setDefaultMaxTransactionCount
        // changed it. Changing the default later does not update the current limit.
        this.maxTransactionCount = maxNumBTs > 0 ? maxNumBTs : defaultMaxTransactionCount;
    }

    @Override
    public void setDefaultMaxTransactionCount(int defaultMaxNumBTs) {
        this.defaultMaxTransactionCount = defaultMaxNumBTs;
    }

    @Override
    public int getMaxTransactionCount() {
        return maxTransactionCount;
    }

    @Override
    public void setTransactionEventSnapshotsEnabled(boolean transactionEventSnapshotsEnabled) {
        this.transactionEventSnapshotsEnabled = transactionEventSnapshotsEnabled;
    }

    @Override
    public void startMonitoring() {
        this.monitoring = true;
    }

    @Override
    public void stopMonitoring() {
        this.monitoring = false;
    }

    /** Forgets every transaction, id, configuration and entry point kept. */
    @Override
    public void reset() {
        // Listeners and the limits are not touched; only the transactions and all data kept by id
        // or entry point are cleared.
        transactionsByKey.clear();
        transactionsById.clear();
        configurationsById.clear();
        entryPointIds.clear();
        backendCalls.clear();
        registeredBackends.clear();
        entryPointDefinitions.clear();
    }

    @Override
    public void addListener(DefinitionListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(DefinitionListener listener) {
        listeners.remove(listener);
    }

    // ---- exit calls: the monitor's

    @Override
    public ExitCallHandler getExitCallHandler() {
        // Both exit call accessors hand back the monitor's objects, so calls through this recorder
        // and through the monitor share the same handler and cache.
        return metricsProvider.getMonitor().getExitCallHandler();
    }

    @Override
    public ExitCallCache getExitCallCache() {
        return metricsProvider.getMonitor().getExitCallCache();
    }

    private long componentId() {
        // Read from the config channel on every call, so keys built before a component id change
        // no longer match ones built after it.
        return metricsProvider.getMonitor().getConfigChannel().getComponentID();
    }

    /**
     * Names the AgentContext in the transactionmonitor package, which is not the imported kernel
     * AgentContext used to create bare transactions.
     */
    private static com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorConfigListener configListener() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getConfigListener();
    }
}
