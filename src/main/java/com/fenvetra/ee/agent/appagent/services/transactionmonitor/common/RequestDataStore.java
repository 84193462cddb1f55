package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.apm.appagent.api.DataScope;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotLimits;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotSettings2;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSnapshot;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.AHotspotInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AnalyticsDataStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorDetectionService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogSink;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcExitCallStore;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.CollectionUtils;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypeRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.BaseContext;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.spi.Counter;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Maintains the current state of a TransactionThread. Although there is a
 * one to one mapping with a logical transaction and a thread of execution, it is very hard to guarantee that. As a
 * mechanism for graceful failure for such cases, this class encapsulates the all the state and metrics for a current
 * transaction.
 */
public class RequestDataStore extends BaseContext implements ExitCallHook {
    private static final Logger log;
    private CallNode currentTransaction;
    protected List<CallNode> pendingTransactions;

    private final AtomicCounter threadCounter = new AtomicCounter(0);
    /** Collected snapshot data, created lazily. */
    private ExitCallState dataCollector = ExitCallState.EMPTY;
    private String currentName;

    // Created lazily by getLocalExitCall.
    SnapshotExitCall localExitCall = null;

    private volatile int errorCount = 0;
    private Thread ownerThread;
    private volatile int threadSwitchCount;
    private final Counter stats = new AtomicCounter(0);
    private int exitCallCount;

    private final Map<RequestDataStoreMetadataType, RequestDataStoreMetadata> metadataMap;

    JdbcExitCallStore jdbcStore;

    /**
     * Keyed by exit call type. The values are arrays indexed by the ordinal of {@link TransactionExitPointType},
     * each holding the counts for that exit point type.
     */
    private Map<String, int[][]> exitCallStats;
    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    private static int exitPointTypeCount;

    private Map<String, Map<String, ExitCallMetrics>> exitCallMetrics;

    private int retryCount = 0;
    private int debugLogCount = 0;
    private long nextDebugLogTime = 0;

    private int customActivityDepth = 0;
    private int nestedDepth = 0;

    private boolean recordingPaused;
    private List<ComponentInfo> customActivities;

    private final AgentRuntime services;
    private final ExitCallFilterFactory exitPointFilter;
    private List<ComponentInfo> activityList;

    public RequestDataStore(Thread ownerThread) {
        super();
        this.ownerThread = ownerThread;
        this.services = AgentContext.getRuntime();
        this.exitPointFilter = ExitCallFilterFactory.getInstance();
        metadataMap = new HashMap<>();
    }

    @Override
    public Thread getThread() {
        return this.ownerThread;
    }

    @Override
    public void setThread(Thread thread) {
        this.threadSwitchCount++;
        this.ownerThread = thread;
    }

    @Override
    public int getThreadSwitchCount() {
        return threadSwitchCount;
    }

    /**
     * Utility method to get the current transaction being monitored
     *
     * @return CallNode
     */
    @Override
    public CallNode getCurrentTransactionNode() {
        return currentTransaction;
    }

    /**
     * Check if the data collector is active.
     */
    @Override
    public boolean isDataCollectorActive() {
        return this.dataCollector.isActive();
    }


    @Override
    public void setCustomActivities(List<ComponentInfo> activities) {
        this.customActivities = activities;
    }

    @Override
    public List<ComponentInfo> getCustomActivities() {
        return this.customActivities;
    }

    @Override
    public void recordCurrentTransaction(boolean bStatsEnabled,TransactionContext2 context) {
        if (currentTransaction != null && !StringUtils.isNullOrEmpty(currentTransaction.getName()) &&
            currentTransaction.getExitCallInfo() == null && !currentTransaction.isEnabled() && context != null && !context.isExcluded()) {
            String exitCallType = currentTransaction.getName();
            TransactionExitPointType exitPointType = currentTransaction.getExitPointType();
            String uri = currentTransaction.getIdentifier();
            if (exitPointFilter.matches(exitPointType, uri)) {
                recordMetrics(bStatsEnabled, exitCallType);
                if (DynamicRulesManager_Factory.flowFlag == 0) {
                    return;
                }
            }
            recordExitCallStats(bStatsEnabled, exitCallType);
        }
    }

    private void recordExitCallStats(boolean bStatsEnabled, String exitCallType) {
        if (exitCallStats == null) {
            exitCallStats = new HashMap<>();
        }
        int[][] countsForExitCallType = exitCallStats.get(exitCallType);
        if (countsForExitCallType == null) {
            countsForExitCallType = new int[exitPointTypeCount][]; // sized based on the registered types.
            exitCallStats.put(exitCallType, countsForExitCallType);
        }

        // grab the array of counts for this type of node
        int typeOrdinal = currentTransaction.getExitPointType().ordinal();
        int[] countsForExitPointType = countsForExitCallType[typeOrdinal];

        // initialise the array of counts if it isn't yet
        if (countsForExitPointType == null) {
            countsForExitPointType = new int[5];
            countsForExitPointType[SLOT_0] = 0; // this is the calledCount
            countsForExitPointType[SLOT_1] = currentTransaction.getDuration(); // this the totalCalledDuration
            countsForExitPointType[SLOT_2] = ExitCallIdResolver.getInstance().resolveId(currentTransaction.resolveName());
            countsForExitPointType[SLOT_3] = 0; // this is snapshotCalledCount
            countsForExitPointType[SLOT_4] = currentTransaction.getDepth(); // this is the depth
            countsForExitCallType[typeOrdinal] = countsForExitPointType;
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                countsForExitPointType[SLOT_1] += currentTransaction.getDuration();
            }
        } else {
            countsForExitPointType[SLOT_1] += currentTransaction.getDuration();
        }

        countsForExitPointType[SLOT_0]++;
        if (bStatsEnabled) {
            countsForExitPointType[SLOT_3]++;
        }
    }

    private void recordMetrics(boolean bStatsEnabled, String exitCallType) {
        if (exitCallMetrics == null) {
            exitCallMetrics = new HashMap<>();
        }
        Map<String, ExitCallMetrics> mapForExitCallType = exitCallMetrics.get(exitCallType);
        if (mapForExitCallType == null) {
            mapForExitCallType = new HashMap<>();
            exitCallMetrics.put(exitCallType, mapForExitCallType);
        }
        ExitCallMetrics metrics = mapForExitCallType.get(currentTransaction.getIdentifier());
        if (metrics == null) {
            metrics = new ExitCallMetrics();
            metrics.setCalledCount(0);
            metrics.setTotalDuration(currentTransaction.getDuration());
            metrics.setSnapshotCalledCount(0);
            metrics.setDepth(currentTransaction.getDepth());
            mapForExitCallType.put(currentTransaction.getIdentifier(), metrics);
            if (DynamicRulesManager_Factory.flowFlag != 0) {
                metrics.setTotalDuration(metrics.getTotalDuration() + currentTransaction.getDuration());
            }
        } else {
            metrics.setTotalDuration(metrics.getTotalDuration() + currentTransaction.getDuration());
        }
        metrics.incrementCalledCount();
        if (bStatsEnabled) {
            metrics.incrementSnapshotCalledCount();
        }
    }

    /**
     * Utility method to set current transaction manually
     *
     * @param callNode
     */
    @Override
    public void setCurrentTransaction(CallNode callNode) {
        this.currentTransaction = callNode;
    }

    /**
     * This method returns true if the number of events captured by this BT has reached the limit.
     *
     * @return true if it has, else false
     */
    @Override
    public boolean isStatsLimitReached() {
        return stats.get() >= SnapshotLimits.maxEventsPerTransaction;
    }

    /**
     * Returns the peak value of the event counter for the current BT.
     */
    @Override
    public int getStatsCount() {
        return stats.getPeak();
    }

    /**
     * Returns the current value of the event counter for the current BT.
     */
    @Override
    public int getStatsTotal() {
        return stats.get();
    }

    @Override
    public void clearJdbcMaps() {
        final JdbcExitCallStore jdbcStore = getJdbcStore();
        jdbcStore.setPreviousQueryMap(jdbcStore.getQueryMap(false));
        jdbcStore.setPreviousPreparedQueryMap(jdbcStore.getPreparedQueryMap(false));
        jdbcStore.setQueryMap(null);
        jdbcStore.setPreparedQueryMap(null);
    }

    /**
     * This method merges the JDBC Query data in Prepared Statements and Non Prepared Statements maps into a list
     *
     * @return mergedExitCallList
     */
    @Override
    public List<SnapshotExitCall> getExitCalls() {

        final JdbcExitCallStore jdbcStore = getJdbcStore();
        if ((jdbcStore.getPreviousQueryMap() == null) && (jdbcStore.getPreviousPreparedQueryMap() == null)) {
            return CollectionUtils.emptyList();
        }
        return this.mergeExitCalls(jdbcStore.getPreviousQueryMap(), jdbcStore.getPreviousPreparedQueryMap());
    }

    /**
     * Merges the exitCallMap and queryMap into an ArrayList.
     *
     * @param exitCallMap Map containing JDBC Exit Calls
     * @param queryMap    Map containing JDBC queries
     * @return mergedExitCallList ArrayList containing merged set of JDBC calls
     */
    private ArrayList<SnapshotExitCall> mergeExitCalls(final Map<String, Map<String, SnapshotExitCall>> exitCallMap, final Map<String, Map<String, SnapshotExitCall>> queryMap) {
        ArrayList<SnapshotExitCall> mergedExitCallList = new ArrayList<SnapshotExitCall>(1);

        if (exitCallMap != null) {
            Iterator iterator = exitCallMap.values().iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Map<String, SnapshotExitCall> callMap = (Map<String, SnapshotExitCall>) iterator.next();
                mergedExitCallList.addAll(callMap.values());
            } while (DynamicRulesManager_Factory.flowFlag == 0);
        }

        if (queryMap != null) {
            Iterator iterator = queryMap.values().iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Map<String, SnapshotExitCall> callMap = (Map<String, SnapshotExitCall>) iterator.next();
                mergedExitCallList.addAll(callMap.values());
            } while (DynamicRulesManager_Factory.flowFlag == 0);
        }
        return mergedExitCallList;
    }

    @Override
    public void releaseJdbcStore() {
        if (null != jdbcStore) {
            jdbcStore.release();
        }
        jdbcStore = null;
    }

    public JdbcExitCallStore getJdbcStore() {
        if (null == jdbcStore) {
            jdbcStore = new JdbcExitCallStore(services.getJdbcSettings());
        }
        return jdbcStore;
    }

    @Override
    public boolean isExitCallLimitReached() {
        return exitCallCount >= SnapshotSettings2.maxExitCalls;
    }

    @Override
    public void addExitCall(SnapshotExitCall exitCall) {
        if (exitCall.isPreparedStmtBatch()) {
            addExitCallToMap(exitCall, true);
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return;
            }
        }
        addExitCallToMap(exitCall, false);
    }

    /**
     * Adds an exit call, grouped by the target component id and then by its detail string. A call whose detail
     * string is already present is merged into the stored entry.
     *
     * @param exitCall the exit call to add
     * @param isPreparedStmt whether the call goes to the prepared statement map
     */
    private void addExitCallToMap(SnapshotExitCall exitCall, boolean isPreparedStmt) {
        if (exitCall.getDetailString() == null) {
            return;
        }
        if (exitCall.getToComponentId() == null) {
            return;
        }
        if (exitCallCount >= SnapshotSettings2.maxExitCalls) {
            return;
        }

        final Map<String, Map<String, SnapshotExitCall>> exitCallMapSource = this.getExitCallStore(isPreparedStmt);
        final Map<String, SnapshotExitCall> exitCallsByComponent = getComponentExitCalls(exitCall, exitCallMapSource);

        SnapshotExitCall existingCall = exitCallsByComponent.get(exitCall.getDetailString());
        merge:
        {
            if (existingCall == null) {
                exitCallsByComponent.put(exitCall.getDetailString(), exitCall);
                ++exitCallCount;
                AHotspotInterceptor.setHotspotIndex(exitCall, exitCall);
                if (DynamicRulesManager_Factory.flowFlag == 0) {
                    break merge;
                }
            }

            // Clone the stored exit call before merging into it, unless it is already a clone.
            if (!existingCall.isCloned()) {
                SnapshotExitCall exitCallClone = new SnapshotExitCall(existingCall);
                exitCallClone.setCloned(true);
                exitCallClone.setDetailString(exitCall.getDetailString());
                if (existingCall.hasBindVariables()) {
                    exitCallClone.addBindVariables(existingCall.getListOfBindVariables());
                }
                exitCallClone.setPreparedStmtBatch(existingCall.isPreparedStmtBatch());
                exitCallClone.setQueryDroppedCount(existingCall.getQueryDroppedCount());
                exitCallsByComponent.put(exitCall.getDetailString(), exitCallClone);
                existingCall = exitCallClone;
            }
            existingCall.addTimeTaken(exitCall.getTimeTakenInMillis());
            existingCall.incrementCount(exitCall.getCount());
            existingCall.incrementErrorCount(exitCall.getErrorCount());
            existingCall.setAddBatchCountForPS(existingCall.getAddBatchCountForPS() + (exitCall.getAddBatchCountForPS()));
            if (exitCall.hasBindVariables()) {
                existingCall.addBindVariables(exitCall.getListOfBindVariables());
            }
            existingCall.setQueryDroppedCount(existingCall.getQueryDroppedCount() + exitCall.getQueryDroppedCount());
            stats.decrement();
            AHotspotInterceptor.setHotspotIndex(existingCall, exitCall);
        }
        if (currentTransaction != null) {
            currentTransaction.setEnabled(true);
        }
    }

    private Map<String, SnapshotExitCall> getComponentExitCalls(SnapshotExitCall exitCall,
                                                                final Map<String, Map<String, SnapshotExitCall>> exitCallMapSource) {
        Map<String, SnapshotExitCall> exitCallsByComponent = exitCallMapSource.get(exitCall.getToComponentId());
        if (exitCallsByComponent == null) {
            if (getJdbcStore().useExitCallMaps()) {
                exitCallsByComponent = ExitCallMaps.newComponentMap();
                if (DynamicRulesManager_Factory.flowFlag != 0) {
                    exitCallsByComponent = com.fenvetra.ee.util.collections.CollectionUtils.newMap();
                }
            } else {
                exitCallsByComponent = com.fenvetra.ee.util.collections.CollectionUtils.newMap();
            }
            exitCallMapSource.put(exitCall.getToComponentId(), exitCallsByComponent);
        }
        return exitCallsByComponent;
    }

    private Map<String, Map<String, SnapshotExitCall>> getExitCallStore(final boolean isPreparedStmt) {
        final JdbcExitCallStore jdbcStore = getJdbcStore();
        if (isPreparedStmt) {
            return jdbcStore.getPreparedQueryMap(true);
        }
        return jdbcStore.getQueryMap(true);
    }

    /**
     * Add a transaction to the list of pending transactions, if allowed, and set its metrics.
     *
     * @param tree the transaction to add
     * @param metrics the metrics to set on it
     */
    @Override
    public void addPendingTransaction(CallNode tree, TransactionError metrics) {
        addTransactionIfAllowed(tree,metrics);
    }

    /**
     * Add the current transaction and its direct children to the list of pending transactions.
     */
    @Override
    public void addTransactionTree(TransactionError parentMetrics) {
        int index;
        addTransactionIfAllowed(currentTransaction,parentMetrics);
        if( null != currentTransaction ) {
            List<CallNode> children = currentTransaction.getChildren();
            if( null != children ) {
                for(index=0; index < children.size(); ++index ) {
                    addTransactionIfAllowed(children.get(index),children.get(index).getMetrics());
                    if (DynamicRulesManager_Factory.flowFlag != 0) {
                        break;
                    }
                }
            }
        }

    }

    /**
     * Remove from the list of pending transactions.
     *
     * @param tree
     */
    @Override
    public void removePendingTransaction(CallNode tree) {
        if( null != pendingTransactions ) {
            pendingTransactions.remove(tree);
        }
    }

    /**
     * Set the list of pending transactions. Note that this will reset the contents of the list even if pending
     * transactions have been already added to the existing list.
     *
     * @param pendingTransactions
     */
    @Override
    public void setPendingTransactions(List<CallNode> pendingTransactions) {
        this.pendingTransactions = pendingTransactions;
    }

    /**
     * The list of pending transactions.
     *
     * @return the pending transactions, or an empty list if none were set
     */
    @Override
    public List<CallNode> getPendingTransactions() {
        return pendingTransactions==null ? CollectionUtils.emptyList() : pendingTransactions;
    }

    @Override
    public Map<String,int[][]> getExitCallCounts() {
        return exitCallStats == null ? CollectionUtils.emptyMap() : exitCallStats;
    }

    @Override
    public Map<String,Map<String,ExitCallMetrics>> getExitCallMetrics() {
        if (exitCallMetrics == null) {
            return CollectionUtils.emptyMap();
        }
        return exitCallMetrics;
    }

    /**
     * Checks if the data store has budget to retry a failed action. Each call that returns true uses up one retry.
     *
     * @return true if the budget allows further retries
     *         false otherwise
     */
    @Override
    public boolean hasBudgetLeft() {
        if (retryCount < services.getMaxRetries()) {
            ++retryCount;
            return true;
        }
        return false;
    }
    /**
     * Checks if the maps holding the snapshot exit calls exist. If neither exists
     * an empty list is returned. If not a list consisting of all the exit calls is returned.
     *
     * @return An empty list if there are no snapshot exit call maps else return the list
     * of all snapshot exit calls.
     */
    @Override
    public List<SnapshotExitCall> getAllExitCalls() {
        final JdbcExitCallStore jdbcStore = getJdbcStore();

        if ((jdbcStore.getQueryMap(false) == null) && (jdbcStore.getPreparedQueryMap(false) == null)) {
            return CollectionUtils.emptyList();
        }
        final ArrayList<SnapshotExitCall> allExitCallsList = mergeExitCalls(jdbcStore.getQueryMap(false), jdbcStore.getPreparedQueryMap(false));
        allExitCallsList.addAll(getExitCalls());
        return allExitCallsList;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, SnapshotExitCall>>[] detachExitCallMaps() {
        Map[] maps = ExitCallMaps.detach(this);
        jdbcStore = null;
        return maps;
    }

    /** The exit call maps of the request, handed over to the caller (the hook's name for detaching them). */
    @Override
    public Map<String, Map<String, SnapshotExitCall>>[] getExitCallMaps() {
        return detachExitCallMaps();
    }

    @Override
    public int getThreadDepth() {
        return this.threadCounter.get();
    }

    @Override
    public int getThreadPeak() {
        return this.threadCounter.getPeak();
    }

    private void addTransactionIfAllowed( CallNode tree, TransactionError metrics ) {
        TransactionContext2 context = this.services.getTransactionContext2();
        int sleepBeforeDisableSeconds = services.sleepBeforeDisableSeconds();
        if( null != context &&
            !context.isCompleted() &&
            tree != null &&
            sleepBeforeDisableSeconds > 0 &&
            ((pendingTransactions == null) || (pendingTransactions.size() < sleepBeforeDisableSeconds)) ) {
            tree.setMetrics(metrics);
            if( pendingTransactions == null ) {
                pendingTransactions = new Vector<>();
            }
            // Populate the call stack snapshot
            if (SnapshotSettings2.captureCallStack) {
                tree.setCallStack(new CallStackSnapshot(tree.getStartTime(), 
                    ThreadDumps.capture(this)));
            }
            AHotspotInterceptor.setHotspotIndex(tree);
            pendingTransactions.add(tree);
            tree.setEnabled(true);
        }
    }

    // lazy init
    private synchronized void initDataCollector() {
        if (dataCollector == ExitCallState.EMPTY) {
            dataCollector = new ExitCallState();
        }
    }

    @Override
    public Map<String, String> getCollectedData() {
        return dataCollector.getData();
    }

    @Override
    public String getCurrentName() {
        return this.currentName;
    }

    @Override
    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    @Override
    public SnapshotExitCall getLocalExitCall(boolean enforceRuleLimit) {
        if (this.localExitCall == null) {
            this.localExitCall = new RequestDataStore$SnapshotExitCallLocal(this);
            if (DynamicRulesManager_Factory.flowFlag == 0) {
                return this.localExitCall;
            }
        }
        if (enforceRuleLimit) {
            this.localExitCall.setDetailString( MESSAGES[0] );
            this.localExitCall.setProperties(null);
        }
        return this.localExitCall;
    }

    @Override
    public boolean logEvent(final Object dataGroupId, final String controllerGuid, final String messageName, final Object[] args,
                            final Throwable tableState, final Object errorMessageProfile, final int logLevel) {
        if (dataCollector == ExitCallState.EMPTY) {
            initDataCollector();
        }
        return dataCollector.logEvent(dataGroupId, controllerGuid, messageName, args, tableState, errorMessageProfile, logLevel);
    }

    @Override
    public void recordSnapshotEvent(final String name, final int value) {
        if (SnapshotSettings2.collectSnapshotEvents) {
            if (dataCollector == ExitCallState.EMPTY) {
                initDataCollector();
            }
            dataCollector.addEvent(name, value);
        }
    }

    @Override
    public TransactionError dispatchError(ErrorLogSink dispatcher) {
        TransactionContext2 txnContext = this.services.getTransactionContext2();
        if( null != txnContext && errorCount <= this.services.getMaxErrorCount() ) {
            ErrorDetectionService detector = this.services.getErrorDetectionService();
            dispatcher.setErrorConfig(detector.getErrorConfig());
            dispatcher.setErrorId(detector.getErrorRegistry().getIdGenerator().nextId(dispatcher));

            txnContext.addError(dispatcher);

            detector.getErrorRegistry().register(dispatcher);
            return dispatcher;
        }

        return null;
    }

    @Override
    public int nextErrorIndex() {
        return ++errorCount;
    }

    @Override
    public Object[] getSnapshotData() {
        JdbcExitCallStore jdbcStore = getJdbcStore();
        boolean hasData =
            (pendingTransactions != null && pendingTransactions.size() > 0) ||
            (jdbcStore.getQueryMap(false) != null) && jdbcStore.getQueryMap(false).size() > 0 ||
            (jdbcStore.getPreviousQueryMap() != null) && jdbcStore.getPreviousQueryMap().size() > 0;
        if (hasData) {
            return new Object[]{
                MESSAGES[4],
                pendingTransactions,
                jdbcStore.getQueryMap(false),
                jdbcStore.getPreviousQueryMap(),
                jdbcStore.getPreparedQueryMap(false),
                jdbcStore.getPreviousPreparedQueryMap(),
            };
        }
        return null;
    }

    @Override
    public boolean shouldLogDebug() {
        long now = Clock.now();
        if (debugLogCount < 20 && nextDebugLogTime <= now) {
            ++debugLogCount;
            nextDebugLogTime = (now+10);
            return true;
        } else {
            if( log.isDebugEnabled() ) {
                log.debug(MESSAGES[1] + debugLogCount + MESSAGES[2] + nextDebugLogTime + MESSAGES[3] + now);
            }
        }
        return false;
    }

    @Override
    public int getCustomActivityDepth() {
        return this.customActivityDepth;
    }

    @Override
    public void incrementCustomActivityDepth() {
        ++this.customActivityDepth;
    }

    @Override
    public void decrementCustomActivityDepth() {
        --this.customActivityDepth;
    }

    @Override
    public void addCustomExitCall(final SnapshotExitCall exitCall) {
        // Increment the custom exit call depth by one
        incrementCustomActivityDepth();
        AHotspotInterceptor.setHotspotIndexForCustomActivity(exitCall);
    }

    @Override
    public boolean isRecordingPaused() {
        return recordingPaused;
    }

    @Override
    public void setRecordingPaused(boolean recordingPaused) {
        this.recordingPaused = recordingPaused;
    }

    @Override
    public void incrementNestedDepth() {
        ++this.nestedDepth;
    }

    @Override
    public int getNestedDepth() {
        return this.nestedDepth;
    }

    @Override
    public  void addCustomActivity(ComponentInfo componentInfo) {
        getActivityList().add(componentInfo);
    }

    @Override
    public List<ComponentInfo> getActivityList() {
        if (activityList == null) {
            activityList = new ArrayList<>();
        }
        return this.activityList;
    }

    @Override
    public RequestDataStoreMetadata getMetadataValue(final RequestDataStoreMetadataType type) {
        return metadataMap.get(type);
    }

    @Override
    public boolean hasMetadata(final RequestDataStoreMetadataType type) {
        return metadataMap.containsKey(type);
    }

    @Override
    public RequestDataStoreMetadata removeMetadata(RequestDataStoreMetadataType type){
        return metadataMap.remove(type);
    }

    @Override
    public void putMetadata(final RequestDataStoreMetadataType type, final RequestDataStoreMetadata value) {
        this.metadataMap.put(type, value);
    }

    @Override
    public boolean addScopedData(final String name, final Object value, final Set<DataScope> scopes) {
        boolean added = false;
        if( scopes.contains(DataScope.SNAPSHOTS) ) {
            if (dataCollector == ExitCallState.EMPTY) {
                initDataCollector();
            }
            dataCollector.addData(name, value);
            added = true;
        }
        if( scopes.contains(DataScope.ANALYTICS) ) {
            AnalyticsDataStore.instance.put(name, value);
            added = true;
        }
        return added;
    }

    // The hook's names for the members above: the request context that delegates to this store calls them so.

    @Override
    public CallNode getCallNode() {
        return getCurrentTransactionNode();
    }

    @Override
    public void setCallNode(CallNode callNode) {
        setCurrentTransaction(callNode);
    }

    @Override
    public void setCallNode(Object callNode) {
        setCurrentTransaction((CallNode) callNode);
    }

    /** Adds the call node to the pending transactions with the error it carries. */
    @Override
    public void addTransaction(CallNode callNode) {
        addPendingTransaction(callNode, callNode != null ? callNode.getMetrics() : null);
    }

    @Override
    public void removeTransaction(CallNode callNode) {
        removePendingTransaction(callNode);
    }

    @Override
    public List<CallNode> getTransactions() {
        return getPendingTransactions();
    }

    @Override
    public void setTransactions(List<CallNode> list) {
        setPendingTransactions(list);
    }

    /** Keeps the current call and its children as pending, with the error of the call. */
    @Override
    public void setError(TransactionError transactionError) {
        addTransactionTree(transactionError);
    }

    @Override
    public void setError(CallNode callNode, TransactionError transactionError) {
        addPendingTransaction(callNode, transactionError);
    }

    @Override
    public List<ComponentInfo> getPendingCalls() {
        return getCustomActivities();
    }

    @Override
    public void setPendingCalls(List<ComponentInfo> pendingCalls) {
        setCustomActivities(pendingCalls);
    }

    @Override
    public void addPendingCall(ComponentInfo componentInfo) {
        addCustomActivity(componentInfo);
    }

    @Override
    public List<ComponentInfo> getCompletedCalls() {
        return getActivityList();
    }

    @Override
    public List<SnapshotExitCall> getSnapshotExitCalls() {
        return getAllExitCalls();
    }

    @Override
    public List<SnapshotExitCall> getSnapshotCalls() {
        return getAllExitCalls();
    }

    @Override
    public List<SnapshotExitCall> getCalls() {
        return getAllExitCalls();
    }

    @Override
    public void attachCall(SnapshotExitCall call) {
        addExitCall(call);
    }

    /** Drops the exit call from the map of its backend, if it is the call stored under its detail string. */
    @Override
    public void removeExitCall(SnapshotExitCall snapshotExitCall) {
        if (snapshotExitCall == null || jdbcStore == null) {
            return;
        }
        if (removeFrom(jdbcStore.getQueryMap(false), snapshotExitCall)
                || removeFrom(jdbcStore.getPreparedQueryMap(false), snapshotExitCall)) {
            --exitCallCount;
        }
    }

    private static boolean removeFrom(Map<String, Map<String, SnapshotExitCall>> exitCallMap, SnapshotExitCall call) {
        if (exitCallMap == null) {
            return false;
        }
        Map<String, SnapshotExitCall> byDetail = exitCallMap.get(call.getToComponentId());
        if (byDetail == null || byDetail.get(call.getDetailString()) != call) {
            return false;
        }
        byDetail.remove(call.getDetailString());
        return true;
    }

    @Override
    public SnapshotExitCall createSnapshotCall(boolean enforceRuleLimit) {
        return getLocalExitCall(enforceRuleLimit);
    }

    @Override
    public SnapshotExitCall createSnapshotExitCall(boolean enforceRuleLimit) {
        return getLocalExitCall(enforceRuleLimit);
    }

    @Override
    public SnapshotExitCall findExitCall(boolean enforceRuleLimit) {
        return getLocalExitCall(enforceRuleLimit);
    }

    /** The current call went into the snapshot: it is not counted again when the transaction is recorded. */
    @Override
    public void finishCall() {
        if (currentTransaction != null) {
            currentTransaction.setEnabled(true);
        }
    }

    @Override
    public void markCaptured() {
        finishCall();
        asyncCaptured = true;
    }

    /** No more calls are captured once the exit call limit is reached. */
    @Override
    public boolean isStopped() {
        return isExitCallLimitReached();
    }

    @Override
    public boolean isTracked() {
        return isStatsLimitReached();
    }

    @Override
    public boolean isDetailCaptureDisabled() {
        return isRecordingPaused();
    }

    @Override
    public boolean isEnabled() {
        return isDataCollectorActive();
    }

    @Override
    public Map<String, String> getProperties() {
        return getCollectedData();
    }

    @Override
    public Map<String, int[][]> getIntMatrices() {
        return getExitCallCounts();
    }

    @Override
    public Object[] getArgs() {
        return getSnapshotData();
    }

    @Override
    public Object[] getCapturedArgs() {
        return getSnapshotData();
    }

    @Override
    public RequestDataStoreMetadata getStore(RequestDataStoreMetadataType type) {
        return getMetadataValue(type);
    }

    @Override
    public RequestDataStoreMetadata findStore(RequestDataStoreMetadataType type) {
        return getMetadataValue(type);
    }

    @Override
    public boolean hasStore(RequestDataStoreMetadataType type) {
        return hasMetadata(type);
    }

    @Override
    public void setStore(RequestDataStoreMetadataType type, RequestDataStoreMetadata value) {
        putMetadata(type, value);
    }

    @Override
    public String getName() {
        return getCurrentName();
    }

    @Override
    public void setName(String name) {
        setCurrentName(name);
    }

    @Override
    public TransactionError findContext(ErrorLogSink errorLogSink) {
        return dispatchError(errorLogSink);
    }

    @Override
    public boolean checkScope(String name, Object value, Set<DataScope> scopes) {
        return addScopedData(name, value, scopes);
    }

    @Override
    public boolean matchesRule(Object dataGroupId, String controllerGuid, String messageName, Object[] args,
                               Throwable throwable, Object errorMessageProfile, int logLevel) {
        return logEvent(dataGroupId, controllerGuid, messageName, args, throwable, errorMessageProfile, logLevel);
    }

    @Override
    public void configure(boolean bStatsEnabled, TransactionContext2 context) {
        recordCurrentTransaction(bStatsEnabled, context);
    }

    @Override
    public void completeExitCall(boolean bStatsEnabled, TransactionContext2 context) {
        recordCurrentTransaction(bStatsEnabled, context);
    }

    @Override
    public void recordCompletion(boolean bStatsEnabled, TransactionContext2 context) {
        recordCurrentTransaction(bStatsEnabled, context);
    }

    @Override
    public void recordCount(String name, int value) {
        recordSnapshotEvent(name, value);
    }

    @Override
    public int getDepthLevel() {
        return getNestedDepth();
    }

    /** The number of events the transaction captured so far. */
    @Override
    public int getCount() {
        return getStatsTotal();
    }

    /** The peak number of events the transaction captured. */
    @Override
    public int getHits() {
        return getStatsCount();
    }

    /** The limit of events per transaction (see isStatsLimitReached). */
    @Override
    public int getLimit() {
        return SnapshotLimits.maxEventsPerTransaction;
    }

    @Override
    public int getSize() {
        return getThreadDepth();
    }

    @Override
    public int getMaxSize() {
        return getThreadPeak();
    }

    /** Moves the exit calls of the period to the previous period's maps. */
    @Override
    public void refresh() {
        clearJdbcMaps();
    }

    @Override
    public void clearState() {
        releaseJdbcStore();
    }

    // State of the store as the request context sees it (see DelegatingRequestContext, which hands these on).
    private boolean tracing;
    private boolean closed;
    private boolean asyncCaptured;
    private Map<String, Map<String, debugSnapshotsEnabled>> transactionMaps;

    /** Tells apart the entries the store's exit calls put in its collected data: the number of exit calls so far. */
    public String getRequestKey() {
        return Integer.toString(exitCallCount);
    }

    /** The store's priority: how deep the calls it tracks are nested. */
    @Override
    public int getPriority() {
        return nestedDepth;
    }

    /** Ready while it is owned by a thread and not closed. */
    @Override
    public boolean isReady() {
        return ownerThread != null && !closed;
    }

    /** Forgets the transaction it tracked, so that the store can serve the thread's next one. */
    @Override
    public void reset() {
        currentTransaction = null;
        pendingTransactions = null;
        localExitCall = null;
        exitCallCount = 0;
        errorCount = 0;
        retryCount = 0;
        nestedDepth = 0;
        customActivityDepth = 0;
        asyncCaptured = false;
        closed = false;
    }

    @Override
    public Map<String, Map<String, debugSnapshotsEnabled>> getTransactionMaps() {
        if (transactionMaps == null) {
            transactionMaps = new HashMap<String, Map<String, debugSnapshotsEnabled>>();
        }
        return transactionMaps;
    }

    /** Running while a transaction is being monitored. */
    @Override
    public boolean isRunning() {
        return currentTransaction != null && !closed;
    }

    @Override
    public boolean isClosed() {
        return closed;
    }

    /** 0: idle, 1: running a transaction, 2: closed. */
    @Override
    public int getStatus() {
        if (closed) {
            return 2;
        }
        return currentTransaction != null ? 1 : 0;
    }

    /** The local exit call was attached (or dropped): the next exit call gets a fresh one. */
    @Override
    public void flush() {
        localExitCall = null;
    }

    /** Closes the store: its JDBC store is released and no more calls are recorded. */
    @Override
    public void stop() {
        closed = true;
        releaseJdbcStore();
    }

    @Override
    public boolean isTracing() {
        return tracing;
    }

    @Override
    public void setTracing(boolean bl) {
        this.tracing = bl;
    }

    /** Attached while a thread owns the store. */
    @Override
    public boolean isAttached() {
        return ownerThread != null;
    }

    /** Whether an asynchronous exit call was already captured for the current call: set by markCaptured. */
    @Override
    public boolean isAsyncCaptured() {
        return asyncCaptured;
    }

    /** The store keeps no backend discovery rule of a parent transaction. */
    @Override
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule getParentLink() {
        return null;
    }

    // Static accessors for private state.
    static CallNode accessCurrentTransaction(RequestDataStore store) {
        return store.currentTransaction;
    }

    static ExitCallState accessDataCollector(RequestDataStore store) {
        return store.dataCollector;
    }

    static void accessInitDataCollector(RequestDataStore store) {
        store.initDataCollector();
    }

    private static final String DEFAULT_ENTRY_KEY;
    private static final String[] MESSAGES;

    static {
        String[] temp = new String[5];
        int i = 4;
        int pos = 0;
        String str = "";
        String defaultEntryKey = null;
        String loggerName;
        decode:
        for (;;) {
            int step = i;
            char[] chars = str.toCharArray();
            int length = chars.length;
            for (int n = 0; length > n; ++n) {
                char c = chars[n];
                int key;
                switch (n%5) {
                case 0:
                    key=15;
                    break;
                case 1:
                    key=10;
                    break;
                case 2:
                    key=113;
                    break;
                case 3:
                    key=124;
                    break;
                default:
                    key=84;
                    break;
                }
                chars[n] = (char) (c^key);
            }
            String intern = new String(chars).intern();
            switch (step) {
                case 0:
                    temp[pos] = intern;
                    pos = 2;
                    str = "";
                    i = 1;
                    continue;
                case 1:
                    temp[pos] = intern;
                    pos = 3;
                    str = "";
                    i = 2;
                    continue;
                case 2:
                    temp[pos] = intern;
                    pos = 4;
                    str = "";
                    i = 3;
                    continue;
                case 3: {
                    temp[pos] = intern;
                    char[] nameChars = "".toCharArray();
                    int nameLength = nameChars.length;
                    for (int n = 0; nameLength > n; ++n) {
                        char c = nameChars[n];
                        int key;
                        switch (n%5) {
                        case 0:
                            key=15;
                            break;
                        case 1:
                            key=10;
                            break;
                        case 2:
                            key=113;
                            break;
                        case 3:
                            key=124;
                            break;
                        default:
                            key=84;
                            break;
                        }
                        nameChars[n] = (char) (c^key);
                    }
                    loggerName = new String(nameChars).intern();
                    break decode;
                }
                case 4:
                    defaultEntryKey = intern;
                    i = -1;
                    str = "";
                    continue;
                default:
                    temp[pos] = intern;
                    pos = 1;
                    str = "";
                    i = 0;
                    continue;
            }
        }
        DEFAULT_ENTRY_KEY = defaultEntryKey;
        MESSAGES = temp;
        log = Logger.getLogger(loggerName);
        exitPointTypeCount = ExitPointTypeRegistry.typeCount();
    }
}
