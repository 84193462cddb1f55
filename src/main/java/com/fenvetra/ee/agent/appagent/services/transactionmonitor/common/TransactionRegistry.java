/*
 * Keeps one node's business transactions as they move from discovery to registration. Entry points
 * found at runtime are held in pending, staged or request-keyed maps. A scheduled refresh sends
 * the pending and request-keyed ones, plus components not yet reported, to a change detector. It
 * then reconciles the reply, moving entries into maps keyed by entry point, by id and by caller
 * chain, and applying stored configuration. Exclusions and ignored keys from the reply
 * short-circuit later lookups, and ids given to setTransactionIds let createTransaction register a
 * transaction directly. Refreshes slow to an idle interval while replies bring no transactions,
 * and an observer callback resizes the main maps when the transaction limit changes.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetricsManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionSink;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugTransactionEvent;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.BoundedCollections;
import com.fenvetra.ee.agent.util.NonNullLong;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.DiscoveryNamingConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchCriteria;
import com.fenvetra.ee.rest.controller.request.BTConfiguration;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.bounded.BoundExceededException;
import com.fenvetra.ee.util.collections.bounded.BoundedStore;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.javaspecific.NullableBoolean;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Observes the agent runtime so that a new transaction limit, delivered as a Counter, can resize
 * the maps bounded by that limit.
 */
public class TransactionRegistry extends transactionRecorder
        implements Observer {
    /**
     * Matches the initial value of reportIntervalSeconds, the normal seconds between refresh
     * passes.
     */
    public static final int DEFAULT_INTERVAL_SECONDS = 10;
    /**
     * Matches the initial value of idleIntervalSeconds, the slower period used once refreshes find
     * nothing new.
     */
    public static final int DEFAULT_IDLE_INTERVAL_SECONDS = 300;
    private static final int MIN_INTERVAL_SECONDS = 10;
    private static final Logger logger;
    /**
     * Discovered entry points that have no id yet, keyed by name, type and component. Every
     * refresh sends their DTOs, and reconcileTransactions moves each one the reply names into the
     * registered maps. The bound starts at getMaxSize and follows later limit changes through
     * update.
     */
    private final JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> pendingEntryPoints;
    /**
     * Entry points held back from discovery. Refresh does not send them; promoteStaged moves one
     * into pendingEntryPoints and discardStaged drops it.
     */
    private final JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> stagedTransactions;
    /**
     * Registered transactions by entry point key. Its monitor also serialises createTransaction
     * and removeTransaction, so the key and id maps change together.
     */
    private final JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> transactionsByKey;
    /**
     * Registered transactions by their id. Its count, less one once the default transaction is
     * seen, is what findOrCreateTransaction compares with the limit.
     */
    private final JavaSpecificMap<Long, BusinessTransaction2> transactionsById;
    /**
     * Keys the last reply listed as excluded, with unused empty values. The whole set is replaced
     * on each reply that carries exclusions and emptied when a reply with pending names carries
     * none.
     */
    private final JavaSpecificMap<EntryPointDefinition, String> exclusions;
    /**
     * Keys the replies listed as ignored. Unlike exclusions these build up across replies and are
     * cleared only by startMonitoring.
     */
    private final JavaSpecificMap<EntryPointDefinition, String> ignoredKeys;
    /**
     * Request-keyed entry points (name, type, component and interceptors) waiting for an id. This
     * is the only map built to throw once full, and the request lookups catch that to fall back to
     * an overflow entry point.
     */
    private final JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> boundedTransactions;
    /**
     * Registered transactions by id plus interceptor chain, so one id can hold a separate
     * transaction for each caller chain.
     */
    private final JavaSpecificMap<CallerChainKey, BusinessTransaction2> transactionsByRequest;
    /**
     * Ids known for entry points of this component. setTransactionIds swaps in a whole new cache
     * through one volatile write, so readers see either the old map or the new one, never a mix.
     */
    private volatile JavaSpecificMap<EntryPointDefinition, NonNullLong> idsByKey;
    /**
     * Configuration per id, filled by setConfiguration and read when a transaction with that id is
     * created or registered.
     */
    private final JavaSpecificMap<Long, BTConfiguration> configurations;
    /**
     * JDBC backend calls per transaction id. They are stored together with the gatherer names
     * below by setJdbcConfig and removed with them in removeTransaction.
     */
    private final JavaSpecificMap<Long, UnresolvedBackendCallMap> jdbcConfigs;
    private final JavaSpecificMap<Long, Set<String>> dataGathererNames;
    private final IConfigurationChannel channel;
    private final AgentRuntime environment;
    /**
     * Replaced, not reused, every time the refresh period changes, so it always points at the task
     * now running.
     */
    private ScheduledTask scheduledTask;
    private final TransactionSink transactionSink;
    private ExitCallCache exitCallRegistry;
    private ExitCallReporter exitCallReporter;
    /**
     * When false, doRefresh returns before contacting the change detector, but the task keeps its
     * schedule.
     */
    private boolean enabled = true;
    /**
     * Counts consecutive replies that had pending names but no transactions. It is reset only when
     * a reply brings transactions.
     */
    private int idlePolls = 0;
    /**
     * Every registered transaction of any kind, capped at 2500 entries.
     */
    private final Collection<BusinessTransaction2> allTransactions;
    private volatile int reportIntervalSeconds = 10;
    private volatile int idleIntervalSeconds = 300;
    /**
     * True while refreshes run at idleIntervalSeconds. The two setters read it to decide which of
     * the two periods is live.
     */
    private volatile boolean idleMode;
    private final TransactionChangeDetector cacheLoader;
    /**
     * Transactions by id that are not bound to any entry point. They are created on demand and
     * receive configuration from the configurations map.
     */
    private final JavaSpecificMap<Long, BusinessTransaction2> detachedTransactions;
    /**
     * Component ids with a flag: false means the component still has to be reported, true means a
     * reply has come back since it was sent.
     */
    private final JavaSpecificMap<Long, NullableBoolean> activeComponents;
    /**
     * Set once the reserved default name is registered, so that getRegisteredCount leaves that
     * transaction out of the limit check.
     */
    private boolean defaultTransactionSeen = false;
    // Encoded message table; every entry is XOR-decoded once when the class loads.
    private static final String[] STRINGS;

    static {
        STRINGS = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")
        };
        logger = Logger.getLogger(decode(""));
    }

    /**
     * Turns each char of the string into the char XORed with one of five masks chosen by its index
     * modulo 5. Index 7, for example, gives 7 % 5 = 2 and takes the third case. An empty argument
     * yields an empty result.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 30;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 100;
                    break;
                case 3:
                    mask = 92;
                    break;
                default:
                    mask = 19;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        // Interning means every use of the same text shares one String instance across the table.
        return new String(chars).intern();
    }

    /**
     * Wires the collaborators, starts the first refresh schedule at the normal period, builds
     * every bounded map and then subscribes to runtime changes. Maps of the same kind get fixed
     * caps, while those bounded by getMaxSize follow the runtime's transaction limit.
     */
    public TransactionRegistry(IConfigurationChannel channel, TransactionSink transactionSink, TaskScheduler taskScheduler, ExitCallCache exitCallRegistry, AgentRuntime environment, ExitCallReporter exitCallReporter, TransactionChangeDetector cacheLoader) {
        this.channel = channel;
        this.transactionSink = transactionSink;
        // The first pass runs one full period after construction, and then at that same fixed
        // rate.
        this.scheduledTask = taskScheduler.scheduleAtFixedRate(new RefreshTask(this, logger), this.reportIntervalSeconds, this.reportIntervalSeconds, AgentTimeUnit.SECONDS);
        this.exitCallReporter = exitCallReporter;
        this.cacheLoader = cacheLoader;
        this.exitCallRegistry = exitCallRegistry;
        this.environment = environment;
        this.pendingEntryPoints = new BoundedCache(this.getMaxSize(), STRINGS[76], STRINGS[57], environment);
        this.stagedTransactions = new BoundedCache(this.getMaxSize(), STRINGS[58], STRINGS[64], environment);
        this.transactionsByKey = new BoundedCache(this.getMaxSize(), STRINGS[79], STRINGS[68], environment);
        this.transactionsById = new BoundedCache(this.getMaxSize(), STRINGS[83], STRINGS[73], environment);
        this.exclusions = new BoundedCache(2000, STRINGS[62], STRINGS[65], environment);
        this.ignoredKeys = new BoundedCache(1000, STRINGS[84], STRINGS[78], environment);
        // This map is given EXCEPTION_IF_BOUND_EXCEEDED, so a put past 500 entries throws instead
        // of being handled by the default policy. The request lookups rely on that throw.
        this.boundedTransactions = new BoundedCache(500, BoundsPolicy.EXCEPTION_IF_BOUND_EXCEEDED, STRINGS[81], STRINGS[60], environment);
        this.transactionsByRequest = new BoundedCache(2000, STRINGS[69], STRINGS[63], environment);
        // Built through createCache so that setTransactionIds can make a replacement with the same
        // cap and names.
        this.idsByKey = this.createCache(environment);
        this.configurations = new BoundedCache(500, STRINGS[77], STRINGS[71], environment);
        this.allTransactions = BoundedCollections.newBoundedCollection(2500, STRINGS[75], STRINGS[67], environment);
        this.detachedTransactions = new BoundedCache(500, STRINGS[74], STRINGS[66], environment);
        this.activeComponents = new BoundedCache(500, STRINGS[82], STRINGS[61], environment);
        this.jdbcConfigs = new BoundedCache(this.getMaxSize(), STRINGS[70], STRINGS[80], environment);
        this.dataGathererNames = new BoundedCache(this.getMaxSize(), STRINGS[59], STRINGS[72], environment);
        // Subscription comes last, after every map is assigned, because update reads the maps when
        // a new limit arrives.
        this.registerObserver();
    }

    private BoundedCache<EntryPointDefinition, NonNullLong> createCache(AgentRuntime environment) {
        return new BoundedCache(500, STRINGS[0], STRINGS[1], environment);
    }

    /**
     * Protected so that a subclass can change or skip the subscription; update only runs once this
     * has been called.
     */
    protected void registerObserver() {
        this.environment.addObserver(this);
    }

    @Override
    public void setThreshold(int seconds) {
        this.reportIntervalSeconds = seconds;
        // A null task leaves the new value stored but unscheduled.
        if (!this.idleMode && this.scheduledTask != null) {
            this.scheduledTask.cancel(false);
            this.scheduledTask = AgentConfiguration.getScheduler().scheduleAtFixedRate(new RefreshTask(this, logger), seconds, seconds, AgentTimeUnit.SECONDS);
            // Cancelling with false lets a pass that is already running finish before the new
            // schedule takes over.
            logger.info((Object)(STRINGS[85] + seconds + STRINGS[86]));
        }
    }

    @Override
    public void setRetentionLimit(int seconds) {
        this.idleIntervalSeconds = seconds;
        if (this.idleMode && this.scheduledTask != null) {
            this.scheduledTask.cancel(false);
            this.scheduledTask = AgentConfiguration.getScheduler().scheduleAtFixedRate(new RefreshTask(this, logger), seconds, seconds, AgentTimeUnit.SECONDS);
            logger.info((Object)(STRINGS[97] + seconds + STRINGS[96]));
        }
    }

    public void setActive(boolean active) {
        // The flag is passed as the cancel call's interrupt argument, and purge then drops
        // cancelled tasks from the shared scheduler.
        this.scheduledTask.cancel(active);
        AgentConfiguration.getScheduler().purge();
    }

    @Override
    public void startMonitoring() {
        this.defaultTransactionSeen = false;
        this.transactionsByKey.clear();
        this.detachedTransactions.clear();
        this.transactionsById.clear();
        this.transactionsByRequest.clear();
        this.pendingEntryPoints.clear();
        this.stagedTransactions.clear();
        this.boundedTransactions.clear();
        this.configurations.clear();
        this.exitCallRegistry.reset();
        this.idsByKey.clear();
        this.detachedTransactions.clear();
        this.allTransactions.clear();
        this.exclusions.clear();
        this.ignoredKeys.clear();
        this.activeComponents.clear();
        this.jdbcConfigs.clear();
        this.dataGathererNames.clear();
    }

    @Override
    public void stopMonitoring() {
    }

    @Override
    public JavaSpecificMap<EntryPointDefinition, NonNullLong> getIdsByKey() {
        return this.idsByKey;
    }

    @Override
    public Collection<BusinessTransaction2> getAllTransactions() {
        return this.allTransactions;
    }

    @Override
    public JavaSpecificMap<CallerChainKey, BusinessTransaction2> getTransactionsByRequest() {
        return this.transactionsByRequest;
    }

    @Override
    public JavaSpecificMap<Long, BusinessTransaction2> getTransactionsById() {
        return this.transactionsById;
    }

    @Override
    public Collection<BusinessTransaction2> getDetachedTransactions() {
        return CollectionUtils.values(this.detachedTransactions);
    }

    @Override
    public BusinessTransaction2 findOrCreateTransaction(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig) {
        EntryPointDefinition key = new EntryPointDefinition(name, type, this.channel.getComponentID());
        BusinessTransaction2 transaction = (BusinessTransaction2) this.transactionsByKey.get((Object) key);
        if (logger.isDebugEnabled()) {
            logger.debug((Object)(STRINGS[51] + transaction + STRINGS[50] + name + " " + type));
        }
        // Example: with a limit of 50, 48 registered and 2 pending, size is 50. The test 50 < 50
        // fails, so nothing is created unless the limit is ignored.
        int size = this.getRegisteredCount() + this.getStagedSize();
        boolean canExceedPole = this.environment.isTransactionLimitIgnored();
        if (transaction == null && (canExceedPole || size < this.getMaxSize())) {
            transaction = this.createTransaction(name, type, namingConfig, key);
        }
        return transaction;
    }

    @Override
    public Long findIdByName(String name, TransactionEntryPointType type) {
        EntryPointDefinition key = new EntryPointDefinition(name, type, this.channel.getComponentID());
        NonNullLong knownId = (NonNullLong) this.idsByKey.get((Object) key);
        if (knownId != null) {
            return knownId.getValue();
        }
        BusinessTransaction2 transaction = (BusinessTransaction2) this.transactionsByKey.get((Object) key);
        if (null != transaction) {
            return transaction.getId();
        }
        return null;
    }

    @Override
    public BusinessTransaction2 createTransaction(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig, EntryPointDefinition key) {
        BusinessTransaction2 transaction = null;
        if (key == null) {
            key = new EntryPointDefinition(name, type, this.channel.getComponentID());
        }
        JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> javaSpecificMap = this.transactionsByKey;
        synchronized (javaSpecificMap) {
            NonNullLong knownId = this.idsByKey.get((Object) key);
            if (knownId != null) {
                logger.info((Object)(STRINGS[29] + knownId + STRINGS[33] + name + " " + type));
                // The entry point is marked discovered in the tracker whether or not a transaction
                // already exists for the key.
                this.environment.getEntryPointTracker().markDiscovered(name, type, false);
                transaction = this.transactionsByKey.get((Object) key);
                if (transaction == null) {
                    if (AgentDebugEventSender.hasTransactionEventListeners) {
                        AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[32], name, type, false, knownId.getValue().longValue()));
                    }
                    MatchCriteria crit = new MatchCriteria();
                    crit.setNamingConfig(namingConfig);
                    // The id comes from the pushed table and not from a reply, so the transaction,
                    // its tracker and its configuration are all set here before it becomes
                    // visible.
                    transaction = new BusinessTransaction2(this.channel.getComponentID(), type, name, crit, AgentContext.getInstance().createBareTransaction(this.environment.getRegistry(), this.environment), this.configListener());
                    transaction.setId(knownId.getValue().longValue());
                    transaction.getPerformanceTracker().setTransactionId(knownId.getValue().longValue());
                    this.applyConfiguration(transaction, knownId.getValue().longValue());
                    // putIfAbsent on both maps keeps whichever transaction is already there. A
                    // transaction registered by id elsewhere is reused for this key, and the new
                    // one is dropped.
                    BusinessTransaction2 existing = this.transactionsById.putIfAbsent(knownId.getValue(), transaction);
                    if (existing != null) {
                        transaction = existing;
                    }
                    if ((existing = this.transactionsByKey.putIfAbsent(key, transaction)) != null) {
                        transaction = existing;
                    } else if (key.getName().equals(STRINGS[30])) {
                        this.defaultTransactionSeen = true;
                    }
                    this.allTransactions.add(transaction);
                    // Listeners are notified only on the branch that built a transaction. A key
                    // that is already registered returns without a notification.
                    AgentContext.getInstance().notifyTransactionsChanged();
                }
            }
            if (logger.isDebugEnabled()) {
                logger.debug((Object)(STRINGS[31] + transaction + STRINGS[34] + name + " " + type));
            }
            return transaction;
        }
    }

    @Override
    public BusinessTransaction2 getTransactionByRequest(long trxId, List<CallerChainEntry> interceptors) {
        return (BusinessTransaction2) this.transactionsByRequest.get((Object) new CallerChainKey(trxId, interceptors));
    }

    @Override
    public void removeTransaction(String name, TransactionEntryPointType type) {
        EntryPointDefinition key = new EntryPointDefinition(name, type, this.channel.getComponentID());
        BusinessTransaction2 transaction = (BusinessTransaction2) this.transactionsByKey.get((Object) key);
        JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> javaSpecificMap = this.transactionsByKey;
        synchronized (javaSpecificMap) {
            if (transaction != null) {
                logger.info((Object)(STRINGS[38] + key + ""));
                this.transactionsByKey.remove((Object) key);
                this.transactionsById.remove((Object) transaction.getId());
                this.dataGathererNames.remove((Object) transaction.getId());
                this.jdbcConfigs.remove((Object) transaction.getId());
                this.allTransactions.remove((Object) transaction);
                transaction.getPerformanceTracker().release();
            }
            this.idsByKey.remove((Object) key);
        }
        // Every exclusion is dropped, not only this key's, so later lookups see none until the
        // next reply carries exclusions.
        this.exclusions.clear();
    }

    @Override
    public BusinessTransaction2 getOrCreateTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, BusinessTransactionType transactionType, ExitCallMetricsManager transactionMgr, long componentId) {
        return this.getOrCreateTransactionIn(false, name, namingConfig, type, transactionType, transactionMgr, componentId);
    }

    @Override
    public BusinessTransaction2 getOrCreateStagedTransaction(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, BusinessTransactionType transactionType, ExitCallMetricsManager transactionMgr, long componentId) {
        return this.getOrCreateTransactionIn(true, name, namingConfig, type, transactionType, transactionMgr, componentId);
    }

    /**
     * Shared path for the live and staged lookups. A blank name returns null, logged with a stack
     * trace at debug level. An excluded or ignored key is answered by the metrics manager's entry
     * point, so it never reaches the discovery maps.
     */
    private BusinessTransaction2 getOrCreateTransactionIn(boolean staged, String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, BusinessTransactionType transactionType, ExitCallMetricsManager transactionMgr, long componentId) {
        if (StringUtils.isEmpty(name)) {
            if (logger.isDebugEnabled()) {
                logger.debug((Object)(STRINGS[27] + namingConfig + STRINGS[28] + type), (Throwable)new Exception());
            }
            return null;
        }
        MatchCriteria crit = new MatchCriteria();
        crit.setNamingConfig(namingConfig);
        // The key uses the caller's componentId and not the channel's, so entries for other
        // components can be held too.
        EntryPointDefinition key = new EntryPointDefinition(name, type, componentId);
        if (this.isExcluded(key)) {
            BusinessTransaction2 other = transactionMgr.getEntryPoint(name, transactionType, staged);
            return other;
        }
        return this.getOrCreateCached(staged, key, crit, type, name, componentId);
    }

    private BusinessTransaction2 getOrCreateCached(boolean staged, EntryPointDefinition key, MatchCriteria crit, TransactionEntryPointType type, String name, long componentId) {
        // Chooses the map to look in: staged entries wait in stagedTransactions, all others go to
        // pendingEntryPoints and are sent on the next refresh.
        JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> target = staged ? this.stagedTransactions : this.pendingEntryPoints;
        BusinessTransaction2 transaction = (BusinessTransaction2) target.get((Object) key);
        if (transaction == null) {
            JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> lock = target;
            synchronized (lock) {
                // Checked a second time under the lock, because another thread may have created
                // the entry between the first lookup and getting the lock.
                transaction = (BusinessTransaction2) target.get((Object) key);
                if (transaction != null) {
                    return transaction;
                }
                transaction = new BusinessTransaction2(componentId, type, name, crit, AgentContext.getInstance().createBareTransaction(this.environment.getRegistry(), this.environment), this.configListener());
                target.put(key, transaction);
                if (AgentDebugEventSender.hasTransactionEventListeners) {
                    AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[53], name, type, false));
                }
            }
        }
        return transaction;
    }

    @Override
    public void promoteStaged(EntryPointDefinition key) {
        this.unstage(key, true);
    }

    @Override
    public void discardStaged(EntryPointDefinition key) {
        this.unstage(key, false);
    }

    @Override
    public void setJdbcConfig(Long id, UnresolvedBackendCallMap config, Set<String> gathererNames) {
        this.jdbcConfigs.put(id, config);
        this.dataGathererNames.put(id, gathererNames);
    }

    /**
     * Removes the key from the staged map under that map's lock. If promote is set and an entry
     * was there, it goes into pendingEntryPoints under that map's own lock. The two locks are
     * never held together, and a missing key does nothing.
     */
    private void unstage(EntryPointDefinition key, boolean promote) {
        BusinessTransaction2 transaction;
        JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> javaSpecificMap = this.stagedTransactions;
        synchronized (javaSpecificMap) {
            transaction = (BusinessTransaction2) this.stagedTransactions.get((Object) key);
            if (transaction != null) {
                this.stagedTransactions.remove((Object) key);
            }
        }
        if (promote && transaction != null) {
            javaSpecificMap = this.pendingEntryPoints;
            synchronized (javaSpecificMap) {
                this.pendingEntryPoints.put(key, transaction);
            }
        }
    }

    @Override
    public BusinessTransaction2 getOrCreateCustomTransaction(String name, TransactionEntryPointType type, BusinessTransactionType transactionType, ExitCallMetricsManager transactionMgr, long componentId) {
        if (StringUtils.isEmpty(name)) {
            if (logger.isDebugEnabled()) {
                logger.debug((Object)STRINGS[88], (Throwable)new Exception());
            }
            return null;
        }
        MatchCriteria crit = new MatchCriteria();
        crit.setMatchRule(new CustomMatchPointDefinition(name));
        EntryPointDefinition key = new EntryPointDefinition(name, type, componentId);
        if (this.isExcluded(key)) {
            BusinessTransaction2 other = transactionMgr.getEntryPoint(name, transactionType, false);
            return other;
        }
        BusinessTransaction2 transaction = (BusinessTransaction2) this.pendingEntryPoints.get((Object) key);
        if (transaction == null) {
            JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> javaSpecificMap = this.pendingEntryPoints;
            synchronized (javaSpecificMap) {
                transaction = (BusinessTransaction2) this.pendingEntryPoints.get((Object) key);
                if (transaction == null) {
                    transaction = new BusinessTransaction2(componentId, type, name, crit, AgentContext.getInstance().createBareTransaction(this.environment.getRegistry(), this.environment), this.configListener());
                    this.pendingEntryPoints.put(key, transaction);
                    if (AgentDebugEventSender.hasTransactionEventListeners) {
                        AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[87], name, type, false));
                    }
                }
            }
        }
        return transaction;
    }

    /**
     * True when the key appears in exclusions or in ignoredKeys. The two cases are logged apart at
     * debug level.
     */
    protected boolean isExcluded(EntryPointDefinition key) {
        // One reserved name, held in the message table, is never treated as excluded, whatever the
        // two maps hold.
        if (!key.getName().equals(STRINGS[91])) {
            boolean excluded = this.exclusions.containsKey((Object) key);
            if (excluded || this.ignoredKeys.containsKey((Object) key)) {
                if (logger.isDebugEnabled()) {
                    if (excluded) {
                        logger.debug((Object)(STRINGS[92] + key.getName() + "" + key.getEntryType() + STRINGS[94]));
                    } else {
                        logger.debug((Object)(STRINGS[95] + key.getName() + "" + key.getEntryType() + STRINGS[93]));
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public BusinessTransaction2 getOrCreateRequestTransaction(String name, TransactionEntryPointType type, long componentId, List<CallerChainEntry> interceptors) {
        if (StringUtils.isEmpty(name)) {
            if (logger.isDebugEnabled()) {
                logger.debug((Object)STRINGS[90], (Throwable)new Exception());
            }
            return null;
        }
        MatchCriteria crit = new MatchCriteria();
        crit.setMatchRule(new CustomMatchPointDefinition(name));
        EntryPointDefinition key = new EntryPointDefinition(name, type, componentId, interceptors);
        BusinessTransaction2 transaction = (BusinessTransaction2) this.boundedTransactions.get((Object) key);
        if (transaction == null) {
            JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> javaSpecificMap = this.boundedTransactions;
            synchronized (javaSpecificMap) {
                transaction = (BusinessTransaction2) this.boundedTransactions.get((Object) key);
                if (transaction == null) {
                    transaction = new BusinessTransaction2(componentId, type, name, crit, AgentContext.getInstance().createBareTransaction(this.environment.getRegistry(), this.environment), this.configListener());
                    try {
                        // A put that would exceed the 500-entry bound throws, because of the
                        // policy set in the constructor. The new transaction is then thrown away.
                        this.boundedTransactions.put(key, transaction);
                    } catch (RuntimeException ex) {
                        Throwable cause = ex.getCause();
                        // Bound reached: fall back to the overflow entry point.
                        if (cause instanceof BoundExceededException) {
                            // The overflow entry point is requested with a null transaction type
                            // and not staged, and is flagged as overflow before it is returned.
                            BusinessTransaction2 other = this.environment.getMetricsManager().getEntryPoint(name, null, false);
                            other.setOverflow(true);
                            return other;
                        }
                        // Any other runtime failure from the put is rethrown unchanged.
                        throw ex;
                    }
                    if (AgentDebugEventSender.hasTransactionEventListeners) {
                        AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[89], name, type, false));
                    }
                }
            }
        }
        return transaction;
    }

    @Override
    public BusinessTransaction2 getOrCreateRequestTransactionWithConfig(String name, DiscoveryNamingConfig namingConfig, TransactionEntryPointType type, long componentId, List<CallerChainEntry> interceptors) {
        if (StringUtils.isEmpty(name)) {
            if (logger.isDebugEnabled()) {
                logger.debug((Object)(STRINGS[37] + namingConfig + STRINGS[36] + type), (Throwable)new Exception());
            }
            return null;
        }
        MatchCriteria crit = new MatchCriteria();
        crit.setNamingConfig(namingConfig);
        EntryPointDefinition key = new EntryPointDefinition(name, type, componentId, interceptors);
        BusinessTransaction2 transaction = (BusinessTransaction2) this.boundedTransactions.get((Object) key);
        if (transaction == null) {
            JavaSpecificMap<EntryPointDefinition, BusinessTransaction2> javaSpecificMap = this.boundedTransactions;
            synchronized (javaSpecificMap) {
                transaction = (BusinessTransaction2) this.boundedTransactions.get((Object) key);
                if (transaction == null) {
                    transaction = new BusinessTransaction2(componentId, type, name, crit, AgentContext.getInstance().createBareTransaction(this.environment.getRegistry(), this.environment), this.configListener());
                    try {
                        this.boundedTransactions.put(key, transaction);
                    } catch (RuntimeException ex) {
                        Throwable cause = ex.getCause();
                        // Bound reached: fall back to the overflow entry point.
                        if (cause instanceof BoundExceededException) {
                            BusinessTransaction2 other = this.environment.getMetricsManager().getEntryPoint(name, null, false);
                            other.setOverflow(true);
                            return other;
                        }
                        throw ex;
                    }
                    if (AgentDebugEventSender.hasTransactionEventListeners) {
                        AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[35], name, type, false));
                    }
                }
            }
        }
        return transaction;
    }

    /**
     * Maps a request key to a transaction only if the key is free; it returns null when the key is
     * already taken. On success the transaction also joins allTransactions and receives any stored
     * configuration and JDBC settings for its id, all under the transactionsByRequest lock.
     */
    private BusinessTransaction2 registerByRequest(BusinessTransaction2 transaction, CallerChainKey requestKey) {
        JavaSpecificMap<CallerChainKey, BusinessTransaction2> javaSpecificMap = this.transactionsByRequest;
        synchronized (javaSpecificMap) {
            BusinessTransaction2 existingByRequestKey = (BusinessTransaction2) this.transactionsByRequest.get((Object) requestKey);
            if (existingByRequestKey != null) {
                return null;
            }
            this.transactionsByRequest.put(requestKey, transaction);
            if (AgentDebugEventSender.hasTransactionEventListeners) {
                AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[56], transaction.getName(), transaction.getEntryPointType(), false, transaction.getId()));
            }
            this.allTransactions.add(transaction);
            long txId = transaction.getId();
            BTConfiguration config = (BTConfiguration) this.configurations.get((Object) txId);
            if (config != null) {
                // updateConfiguration goes through every request-keyed transaction with this id,
                // including the one just added, so chains already registered get the configuration
                // again.
                this.updateConfiguration(txId, config);
            } else if (logger.isDebugEnabled()) {
                logger.debug((Object)(STRINGS[55] + txId));
            }
            // The JDBC settings are applied only when this id has an entry from setJdbcConfig.
            if (this.jdbcConfigs.containsKey((Object) txId)) {
                this.applyJdbcConfig(transaction, (UnresolvedBackendCallMap) this.jdbcConfigs.get((Object) txId), (Set) this.dataGathererNames.get((Object) txId));
            }
            return transaction;
        }
    }

    @Override
    public BusinessTransaction2 getOrCreateByRequest(long txId, List<CallerChainEntry> interceptors) {
        CallerChainKey requestKey = new CallerChainKey(txId, interceptors);
        BusinessTransaction2 transaction = (BusinessTransaction2) this.transactionsByRequest.get((Object) requestKey);
        if (transaction == null) {
            transaction = new BusinessTransaction2(txId, AgentContext.getInstance().createBareTransactionWithId(this.environment.getRegistry(), txId, this.environment), this.configListener());
        }
        // A transaction found in the map by the first lookup also lands here. registerByRequest
        // returns null because the key is taken, so the else branch reads it back without
        // notifying anyone.
        if ((transaction = this.registerByRequest(transaction, requestKey)) != null) {
            transaction.setExitCalls(interceptors);
            transaction.getPerformanceTracker().setInterceptors(interceptors);
            this.environment.getTransactionNotifier().notifyRegistered(transaction);
        } else {
            transaction = (BusinessTransaction2) this.transactionsByRequest.get((Object) requestKey);
        }
        return transaction;
    }

    @Override
    public BusinessTransaction2 getDetachedTransaction(long id) {
        return (BusinessTransaction2) this.detachedTransactions.get((Object) id);
    }

    @Override
    public BusinessTransaction2 getOrCreateDetachedTransaction(long id) {
        if (!this.detachedTransactions.containsKey((Object) id)) {
            BusinessTransaction2 transaction;
            JavaSpecificMap<Long, BusinessTransaction2> javaSpecificMap = this.detachedTransactions;
            synchronized (javaSpecificMap) {
                if (this.detachedTransactions.containsKey((Object) id)) {
                    return this.getDetachedTransaction(id);
                }
                transaction = new BusinessTransaction2(id, AgentContext.getInstance().createBareTransactionWithId(this.environment.getRegistry(), id, this.environment), this.configListener());
                // Only SLA, thresholds and stall config are applied here; gatherer and async ids
                // are set later, if at all, by updateConfiguration.
                BTConfiguration config = (BTConfiguration) this.configurations.get((Object) id);
                if (config != null) {
                    transaction.getPerformanceTracker().setSla(config.getSla());
                    transaction.getPerformanceTracker().setRequestThresholds(config.getRequestThresholds());
                    transaction.getPerformanceTracker().setStallConfig(config.getRequestThresholds().getStallConfig());
                }
                transaction.getPerformanceTracker().initialize();
                this.detachedTransactions.put(id, transaction);
            }
            return transaction;
        }
        return this.getDetachedTransaction(id);
    }

    @Override
    public void markComponentInactive(long componentId) {
        if (this.activeComponents.containsKey((Object) componentId)) {
            return;
        }
        this.activeComponents.putIfAbsent(componentId, new NullableBoolean(Boolean.FALSE.booleanValue()));
    }

    @Override
    public ExitCallCache getExitCallRegistry() {
        return this.exitCallRegistry;
    }

    @Override
    public ExitCallReporter getExitCallReporter() {
        return this.exitCallReporter;
    }

    @Override
    public void setConfiguration(Long tierId, BTConfiguration config) {
        BTConfiguration dtoConfig = (BTConfiguration) this.configurations.get((Object) tierId);
        if (dtoConfig == null) {
            dtoConfig = new BTConfiguration();
            this.configurations.put(tierId, dtoConfig);
        }
        dtoConfig.setSla(config.getSla());
        dtoConfig.setRequestThresholds(config.getRequestThresholds());
        dtoConfig.setAsyncTransactionConfigIds(config.getAsyncTransactionConfigIds());
        dtoConfig.setDataGathererIds(config.getDataGathererIds());
        if (logger.isDebugEnabled()) {
            logger.debug((Object)(STRINGS[52] + tierId));
        }
    }

    @Override
    public void refresh() {
        try {
            this.doRefresh();
        } catch (Throwable t) {
            logger.warn((Object)STRINGS[25], t);
        }
    }

    /**
     * Synchronized on the registry, so a pass that runs long cannot overlap the next one. A pass
     * collects the pending and request-keyed DTOs and the components not yet reported. It asks the
     * change detector for a reply, applies exclusions, ignored keys and registrations, switches
     * between normal and idle rate, and finally passes the reply to the exit call reporter.
     */
    private synchronized void doRefresh() {
        // Before the channel is ready and the agent enabled, the pass does nothing and keeps no
        // state, so discovered entries wait for a later pass.
        if (!this.channel.isInitializedAndAgentEnabled()) {
            logger.debug((Object)STRINGS[43]);
            return;
        }
        if (!this.enabled) {
            if (logger.isDebugEnabled()) {
                logger.debug((Object)STRINGS[41]);
            }
            return;
        }
        ArrayList<BusinessTransaction> names = new ArrayList<BusinessTransaction>();
        KeyIterator it = this.pendingEntryPoints.valueIterator();
        while (it.hasNext()) {
            BusinessTransaction2 transaction = (BusinessTransaction2) it.next();
            names.add(transaction.toDto());
        }
        it = this.boundedTransactions.valueIterator();
        while (it.hasNext()) {
            BusinessTransaction2 transaction = (BusinessTransaction2) it.next();
            names.add(transaction.toDto());
        }
        long[] activeComponents = this.getActiveComponentIds();
        // Skips the remote call when there is nothing to send: no pending or request-keyed
        // entries, no exit call changes or pending exit calls, and no component awaiting a report.
        if (names.size() == 0 && !this.exitCallRegistry.hasPendingChanges() && this.exitCallRegistry.getPendingExitCalls().size() == 0 && activeComponents.length == 0) {
            if (logger.isTraceEnabled()) {
                logger.trace((Object)STRINGS[45]);
            }
            return;
        }
        try {
            // A null reply ends the pass early. Components stay flagged false and pending entries
            // stay in place, so all of them are sent again next time.
            TransactionChanges changes = this.cacheLoader.fetchChanges(names, activeComponents);
            if (changes == null) {
                return;
            }
            // The array holds the components flagged false; after a reply they are flagged true so
            // the next pass does not send them again.
            for (long componentId : activeComponents) {
                this.activeComponents.put(componentId, new NullableBoolean(Boolean.TRUE.booleanValue()));
            }
            // Exclusions, ignored keys, registrations and the idle switch are handled only when
            // entry points were sent. A pass made only for exit calls or components leaves them
            // untouched.
            if (!names.isEmpty()) {
                Collection<BusinessTransaction> excluded = changes.getExcludedTransactions();
                if (excluded != null && excluded.size() > 0) {
                    // setExclusions replaces the whole set. A reply without exclusions clears it,
                    // so an exclusion lasts only while the replies keep listing it.
                    this.setExclusions(excluded);
                } else {
                    this.exclusions.clear();
                }
                Collection<BusinessTransaction> ignoredTransactions = changes.getIgnoredTransactions();
                if (ignoredTransactions != null && ignoredTransactions.size() > 0) {
                    this.ignoreTransactions(ignoredTransactions);
                }
                Collection<BusinessTransaction> transactions = changes.getTransactions();
                if (transactions != null && transactions.size() > 0) {
                    // The reply's transactions are mapped only when they have an id above zero.
                    // The sent DTOs are mapped with any id, since pending entries may have none.
                    Map<EntryPointDefinition, BusinessTransaction2> tierMap = this.buildTransactionMap(transactions, false);
                    Map<EntryPointDefinition, BusinessTransaction2> reqMap = this.buildTransactionMap(names, true);
                    List<String> deleteNames = this.reconcileTransactions(tierMap, reqMap);
                    // Names registered in this pass are reported to the sink so it can drop them
                    // from its own pending list.
                    this.transactionSink.removePendingNames(deleteNames);
                    // A reply with transactions ends idle mode. The flag must be cleared before
                    // setThreshold, since that method reschedules only when not idle.
                    if (this.idleMode) {
                        this.idleMode = false;
                        this.idlePolls = 0;
                        this.setThreshold(this.reportIntervalSeconds);
                    }
                } else {
                    // Example: if the replies keep listing exclusions, passes 1 to 9 only log and
                    // the tenth switches to idle. Without exclusions the first empty reply
                    // switches at once.
                    ++this.idlePolls;
                    boolean needConfig = false;
                    if (changes.getExcludedTransactions() != null && changes.getExcludedTransactions().size() > 0) {
                        needConfig = true;
                    }
                    if (this.idlePolls >= 10 || !needConfig) {
                        if (!this.idleMode) {
                            this.scheduledTask.cancel(false);
                            logger.info((Object)(STRINGS[44] + this.idleIntervalSeconds + STRINGS[40]));
                            // The idle schedule starts after a full idle period, and idleMode is
                            // set afterwards, so setRetentionLimit now takes effect at once.
                            this.scheduledTask = AgentConfiguration.getScheduler().scheduleAtFixedRate(new RefreshTask(this, logger), this.idleIntervalSeconds, this.idleIntervalSeconds, AgentTimeUnit.SECONDS);
                            this.idleMode = true;
                        }
                    } else {
                        logger.info((Object)STRINGS[42]);
                    }
                }
                AgentContext.getInstance().notifyTransactionsChanged();
            }
            // The exit call reporter gets every non-null reply, even when no entry points were
            // sent.
            this.exitCallReporter.processChanges(changes);
        } catch (Exception e) {
            logger.warn((Object)STRINGS[46], (Throwable)e);
        }
    }

    /**
     * Adds each ignored transaction's key to ignoredKeys and drops it from the pending and
     * request-keyed maps, so it is neither sent again nor recreated by the lookups.
     */
    private void ignoreTransactions(Collection<BusinessTransaction> transactions) {
        for (BusinessTransaction txn : transactions) {
            logger.info((Object)(STRINGS[54] + txn.getInternalName() + " " + txn.getEntryPointType()));
            // The key is built from the internal name, type and component, the same shape the
            // lookups build, so isExcluded matches it.
            EntryPointDefinition key = new EntryPointDefinition(txn.getInternalName(), txn.getEntryPointType(), txn.getComponentId());
            this.ignoredKeys.put(key, "");
            this.pendingEntryPoints.remove((Object) key);
            this.boundedTransactions.remove((Object) key);
        }
    }

    @Override
    public Collection<EntryPointDefinition> getIgnoredKeys() {
        return this.ignoredKeys.keyCollection();
    }

    /**
     * Clears the set first, so afterwards it holds exactly the keys of the given transactions.
     */
    protected void setExclusions(Collection<BusinessTransaction> transactions) {
        this.exclusions.clear();
        for (BusinessTransaction txn : transactions) {
            logger.info((Object)(STRINGS[2] + txn.getInternalName() + " " + txn.getEntryPointType()));
            EntryPointDefinition key = new EntryPointDefinition(txn.getInternalName(), txn.getEntryPointType(), txn.getComponentId());
            this.exclusions.put(key, "");
        }
    }

    /**
     * Returns the ids of the components whose flag is still false, or an empty array when there
     * are none. The list is built only once a first match is found.
     */
    private long[] getActiveComponentIds() {
        Long componentId;
        List<Long> inactive = null;
        KeyIterator mapIterator = this.activeComponents.keyIterator();
        while (mapIterator.hasNext()) {
            componentId = (Long) mapIterator.next();
            // A true flag means the component was already reported, so it is skipped.
            if (((NullableBoolean) this.activeComponents.get((Object) componentId)).getValue()) continue;
            if (inactive == null) {
                inactive = new ArrayList<Long>();
            }
            inactive.add(componentId);
        }
        if (inactive != null) {
            return CollectionUtils.toLongArray(inactive);
        }
        return new long[0];
    }

    @Override
    public void setTransactionIds(Collection<BusinessTransaction> transactions) {
        HashMap<EntryPointDefinition, NonNullLong> newIds = new HashMap<EntryPointDefinition, NonNullLong>();
        for (BusinessTransaction txn : transactions) {
            if (txn.getComponentId() != this.channel.getComponentID()) continue;
            EntryPointDefinition key = new EntryPointDefinition(txn.getInternalName(), txn.getEntryPointType(), txn.getComponentId());
            // An id of zero or below is logged as a warning and left out, so createTransaction
            // will not register that key.
            if (txn.getId() > 0) {
                newIds.put(key, new NonNullLong(txn.getId()));
                continue;
            }
            logger.warn((Object)(STRINGS[48] + txn.getInternalName() + STRINGS[49] + txn.getId() + ""));
        }
        BoundedCache<EntryPointDefinition, NonNullLong> newCache = this.createCache(this.environment);
        newCache.putAll(newIds);
        // The fill happens before the new cache is published, so readers never see it half built.
        this.idsByKey = newCache;
        if (logger.isDebugEnabled()) {
            logger.debug((Object)(STRINGS[47] + this.idsByKey));
        }
    }

    /**
     * Moves every pending key that the reply mapped to an id into transactionsByKey and
     * transactionsById, and every request-keyed one into transactionsByRequest. It returns the
     * names of the pending entries registered this way. Keys the reply did not name stay where
     * they are and are sent again next pass.
     */
    private List<String> reconcileTransactions(Map<EntryPointDefinition, BusinessTransaction2> channelNames, Map<EntryPointDefinition, BusinessTransaction2> reqNames) {
        ArrayList<String> deleteNames = new ArrayList<String>();
        KeyIterator it = this.pendingEntryPoints.keyIterator();
        while (it.hasNext()) {
            EntryPointDefinition key = (EntryPointDefinition) it.next();
            BusinessTransaction2 tierTxn = channelNames.get(key);
            if (tierTxn == null) {
                if (AgentDebugEventSender.hasTransactionEventListeners) {
                    AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[16], key.getName(), key.getEntryType(), false));
                }
                // The two log messages only tell whether the sent DTOs themselves held the key; in
                // both cases the entry stays pending.
                if (reqNames.get(key) == null) {
                    logger.debug((Object)(STRINGS[18] + key + STRINGS[5]));
                    continue;
                }
                logger.info((Object)(STRINGS[6] + key + STRINGS[21]));
                continue;
            }
            if (AgentDebugEventSender.hasTransactionEventListeners) {
                AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[22], tierTxn.getName(), tierTxn.getEntryPointType(), false, tierTxn.getId()));
            }
            BusinessTransaction2 requestTxn = this.pendingEntryPoints.get(key);
            long trxId = tierTxn.getId();
            // The reply's id is written into the pending transaction before it is registered or
            // dropped.
            requestTxn.setId(trxId);
            logger.info((Object)(STRINGS[20] + requestTxn.getName() + STRINGS[12] + trxId + ""));
            deleteNames.add(requestTxn.getName());
            this.pendingEntryPoints.remove((Object) key);
            BusinessTransaction2 txn = (BusinessTransaction2) this.transactionsById.get((Object) trxId);
            // If a transaction with this id is already registered, the key points to it and the
            // pending object is dropped. Otherwise the pending object becomes the registered one
            // and gets the tracker id and the stored configuration.
            if (txn != null) {
                this.transactionsByKey.put(key, txn);
                logger.info((Object)(key + STRINGS[10] + txn));
            } else {
                this.transactionsByKey.put(key, requestTxn);
                this.transactionsById.put(trxId, requestTxn);
                this.allTransactions.add(requestTxn);
                requestTxn.getPerformanceTracker().setTransactionId(trxId);
                this.applyConfiguration(requestTxn, trxId);
            }
            // Registering the reserved default name sets the flag that getRegisteredCount uses to
            // leave it out of the limit.
            if (key.getName().equals(STRINGS[19])) {
                this.defaultTransactionSeen = true;
            }
        }
        // Request-keyed entries are registered by id plus their own interceptor chain, so each
        // chain gets its own registered transaction.
        it = this.boundedTransactions.keyIterator();
        while (it.hasNext()) {
            EntryPointDefinition key = (EntryPointDefinition) it.next();
            BusinessTransaction2 tierTxn = channelNames.get(key);
            if (tierTxn == null) {
                if (AgentDebugEventSender.hasTransactionEventListeners) {
                    AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[14], key.getName(), key.getEntryType(), false));
                }
                logger.info((Object)(STRINGS[23] + key + STRINGS[15]));
                continue;
            }
            if (AgentDebugEventSender.hasTransactionEventListeners) {
                AgentDebugEventSender.getInstance().onEvent(new AgentDebugTransactionEvent(STRINGS[11], tierTxn.getName(), tierTxn.getEntryPointType(), false, tierTxn.getId()));
            }
            BusinessTransaction2 requestTxn = this.boundedTransactions.get(key);
            long trxId = tierTxn.getId();
            requestTxn.setId(trxId);
            this.boundedTransactions.remove(key);
            CallerChainKey requestKey = new CallerChainKey(trxId, key.getInterceptors());
            BusinessTransaction2 txn = this.transactionsByRequest.get((Object) requestKey);
            // registerByRequest returns null if the key was taken in the meantime; the entry has
            // already left the bounded map either way.
            if (txn == null) {
                txn = this.registerByRequest(requestTxn, requestKey);
                if (txn != null) {
                    logger.info((Object)(STRINGS[24] + requestTxn.getName() + STRINGS[8]));
                    txn.getPerformanceTracker().setTransactionId(requestTxn.getId());
                } else {
                    logger.info((Object)(STRINGS[9] + requestTxn.getName() + STRINGS[13]));
                }
            } else {
                logger.info((Object)(STRINGS[7] + requestTxn.getName() + STRINGS[17]));
            }
        }
        return deleteNames;
    }

    /**
     * Copies the stored configuration for the id onto the transaction's tracker, along with the
     * gatherer and async ids, then the gatherer names and the JDBC calls. Each of the three
     * sources is applied only when it exists for this id.
     */
    private void applyConfiguration(BusinessTransaction2 txn, long id) {
        BTConfiguration config = (BTConfiguration) this.configurations.get((Object) id);
        if (logger.isDebugEnabled()) {
            logger.debug((Object)(STRINGS[3] + id + STRINGS[4] + config));
        }
        if (config != null) {
            txn.getPerformanceTracker().setSla(config.getSla());
            txn.getPerformanceTracker().setRequestThresholds(config.getRequestThresholds());
            // The stall config is read from the request thresholds, so these settings are expected
            // to be present whenever a configuration exists.
            txn.getPerformanceTracker().setStallConfig(config.getRequestThresholds().getStallConfig());
            txn.setDataGathererIds(config.getDataGathererIds());
            txn.setAsyncTransactionConfigIds(config.getAsyncTransactionConfigIds());
        }
        Set gathererNames = (Set) this.dataGathererNames.get((Object) id);
        if (gathererNames != null) {
            txn.setDataGathererNames(gathererNames);
        }
        UnresolvedBackendCallMap jdbcConfig = (UnresolvedBackendCallMap) this.jdbcConfigs.get((Object) id);
        if (jdbcConfig != null) {
            txn.setDataGatherers(jdbcConfig.getCalls());
        }
    }

    /**
     * Maps each transaction to its entry point key and a BusinessTransaction2 built with the
     * transaction's own id. When anyId is false, ids of zero or below are logged as errors and
     * left out; when true, every entry is kept.
     */
    private Map<EntryPointDefinition, BusinessTransaction2> buildTransactionMap(Collection<BusinessTransaction> transactions, boolean anyId) {
        Map map = CollectionUtils.newMap();
        for (BusinessTransaction tierTxn : transactions) {
            if (!anyId && tierTxn.getId() <= 0) {
                logger.error((Object)(STRINGS[39] + tierTxn.getId() + " " + tierTxn.getInternalName() + " " + tierTxn.getEntryPointType()));
                continue;
            }
            // When two transactions share a key, the later one in the collection replaces the
            // earlier.
            map.put(new EntryPointDefinition(tierTxn.getInternalName(), tierTxn.getEntryPointType(), tierTxn.getComponentId()), BusinessTransaction2.fromBusinessTransaction(tierTxn, AgentContext.getInstance().createBareTransactionWithId(this.environment.getRegistry(), tierTxn.getId(), this.environment)));
        }
        return map;
    }

    @Override
    public int getStagedSize() {
        return this.pendingEntryPoints.count();
    }

    @Override
    public int getRegisteredCount() {
        // Example: five registered ids with the default transaction seen gives 4, so the default
        // one does not use up a slot of the limit.
        if (this.defaultTransactionSeen) {
            return this.transactionsById.count() - 1;
        }
        return this.transactionsById.count();
    }

    @Override
    public BusinessTransaction2 getTransactionById(Long trxId) {
        return (BusinessTransaction2) this.transactionsById.get((Object) trxId);
    }

    @Override
    public void updateConfiguration(long id, BTConfiguration config) {
        KeyIterator it = this.transactionsByRequest.valueIterator();
        while (it.hasNext()) {
            BusinessTransaction2 t = (BusinessTransaction2) it.next();
            if (t.getId() == id) {
                t.getPerformanceTracker().setSla(config.getSla());
                t.getPerformanceTracker().setRequestThresholds(config.getRequestThresholds());
                t.getPerformanceTracker().setStallConfig(config.getRequestThresholds().getStallConfig());
                t.setDataGathererIds(config.getDataGathererIds());
                t.setAsyncTransactionConfigIds(config.getAsyncTransactionConfigIds());
            }
        }
        // Detached transactions receive SLA, thresholds, stall config and gatherer ids, but no
        // async ids.
        it = this.detachedTransactions.valueIterator();
        while (it.hasNext()) {
            BusinessTransaction2 t = (BusinessTransaction2) it.next();
            if (t.getId() == id) {
                t.getPerformanceTracker().setSla(config.getSla());
                t.getPerformanceTracker().setRequestThresholds(config.getRequestThresholds());
                t.getPerformanceTracker().setStallConfig(config.getRequestThresholds().getStallConfig());
                t.setDataGathererIds(config.getDataGathererIds());
            }
        }
    }

    @Override
    public Collection<Long> getTransactionIds() {
        return this.transactionsById.keyCollection();
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Read at construction to size the maps bounded by the limit, and on each
     * findOrCreateTransaction to check it.
     */
    protected int getMaxSize() {
        return this.environment.getMaxTransactions();
    }

    /**
     * Only the request-keyed map is resized here; the three limit-bound maps follow the runtime's
     * Counter through update.
     */
    protected void setMaxSize(int newMax) {
        ((BoundedCache) this.boundedTransactions).setBound(newMax);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof Counter) {
            int maxSize = ((Counter) arg).getValue();
            logger.info((Object)(STRINGS[26] + Integer.toString(maxSize)));
            // The null checks cover a call made before the constructor has assigned these maps.
            if (this.pendingEntryPoints != null) {
                ((BoundedStore) this.pendingEntryPoints).setBound(maxSize);
            }
            if (this.transactionsByKey != null) {
                ((BoundedStore) this.transactionsByKey).setBound(maxSize);
            }
            if (this.transactionsById != null) {
                ((BoundedStore) this.transactionsById).setBound(maxSize);
            }
        }
    }

    /**
     * The caller has already checked that a JDBC entry exists for the id; the gatherer names set
     * here may still be null if none were stored.
     */
    private void applyJdbcConfig(BusinessTransaction2 txn, UnresolvedBackendCallMap config, Set<String> gathererNames) {
        txn.setDataGatherers(config.getCalls());
        txn.setDataGathererNames(gathererNames);
    }

    @Override
    public JavaSpecificMap<Long, BTConfiguration> getConfigurations() {
        return this.configurations;
    }

    /**
     * The registered transaction of the entry point, or null: unlike findOrCreateTransaction it creates none, so the
     * naming config (used only to create one) plays no part.
     */
    public BusinessTransaction2 find(String name, TransactionEntryPointType type, DiscoveryNamingConfig namingConfig) {
        EntryPointDefinition key = new EntryPointDefinition(name, type, this.channel.getComponentID());
        return (BusinessTransaction2) this.transactionsByKey.get((Object) key);
    }

    /** The entry points waiting to be registered: the staged ones. */
    public int getPendingCount() {
        // getStagedSize counts pendingEntryPoints, the entries waiting for an id, not the
        // stagedTransactions map.
        return getStagedSize();
    }

    /** The listener every business transaction of the node reports its configuration changes to. */
    private TransactionMonitorConfigListener configListener() {
        // The listener comes from the transaction monitor's own AgentContext, a different class
        // from the kernel AgentContext used for bare transactions.
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext.getInstance().getConfigListener();
    }

    /**
     * Field initializers run before the constructor body, so the tracker receives this registry
     * while its final fields are still unset. Any use of the registry from the tracker's own
     * constructor would see them unset.
     */
    private final ComponentIdTracker componentIdTracker = new ComponentIdTracker(this);

    /** Where the components seen in incoming correlation headers are noted. */
    public ComponentIdTracker getComponentIdTracker() {
        return componentIdTracker;
    }
}
