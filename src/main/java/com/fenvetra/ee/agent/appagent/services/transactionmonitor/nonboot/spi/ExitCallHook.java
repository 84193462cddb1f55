/*
 * Declares the transaction state that exit call and error tracking go through: snapshot exit calls
 * and their maps, pending, completed and custom component calls, call nodes for transactions,
 * request data store metadata, scoped data, counters and depths, and flags for tracing, recording
 * and limits. State goes in through the add, put, set and record methods and comes out through the
 * matching getters, and the thread it belongs to is kept through setThread and getThread.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.appdynamics.apm.appagent.api.DataScope;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestDataStoreMetadata;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestDataStoreMetadataType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogSink;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface ExitCallHook {
    /**
     * addScopedData and checkScope take the same name, value and scope set; final on an interface
     * parameter binds no implementation.
     */
    boolean addScopedData(final String name, final Object value, final Set<DataScope> scopes);

    boolean checkScope(String string, Object object, Set<DataScope> set);

    /**
     * dispatchError and findContext both take an ErrorLogSink and return a TransactionError; the
     * interface does not say whether either may return null.
     */
    TransactionError dispatchError(ErrorLogSink dispatcher);

    TransactionError findContext(ErrorLogSink errorLogSink);

    SnapshotExitCall findExitCall(boolean bl);

    RequestDataStoreMetadata findStore(RequestDataStoreMetadataType requestDataStoreMetadataType);

    List<ComponentInfo> getActivityList();

    List<SnapshotExitCall> getAllExitCalls();

    Object[] getArgs();

    Map<String, String> getCollectedData();

    List<ComponentInfo> getCompletedCalls();

    int getCount();

    String getCurrentName();

    CallNode getCurrentTransactionNode();

    List<ComponentInfo> getCustomActivities();

    int getCustomActivityDepth();

    int getDepthLevel();

    /**
     * getExitCallCounts and getIntMatrices both map names to two-dimensional int arrays, which are
     * mutable, so a caller writing into one changes the implementation's data whenever it hands
     * out its own arrays.
     */
    Map<String,int[][]> getExitCallCounts();

    /**
     * An array of maps keyed twice by string down to a SnapshotExitCall; Java cannot create
     * generic arrays directly, so building one needs an unchecked conversion.
     */
    Map<String, Map<String, SnapshotExitCall>>[] getExitCallMaps();

    Map<String,Map<String,ExitCallMetrics>> getExitCallMetrics();

    List<SnapshotExitCall> getExitCalls();

    int getHits();

    Map<String, int[][]> getIntMatrices();

    int getLimit();

    /**
     * The flag is named enforceRuleLimit; the interface leaves to the implementation how a reached
     * limit changes the result.
     */
    SnapshotExitCall getLocalExitCall(boolean enforceRuleLimit);

    int getMaxSize();

    /**
     * getMetadataValue, getStore and findStore all look up RequestDataStoreMetadata by type, with
     * putMetadata and setStore as writers and hasMetadata and hasStore as tests; the interface
     * does not tie the two families together.
     */
    RequestDataStoreMetadata getMetadataValue(final RequestDataStoreMetadataType type);

    String getName();

    int getNestedDepth();

    List<ComponentInfo> getPendingCalls();

    List<CallNode> getPendingTransactions();

    int getPriority();

    Map<String, String> getProperties();

    int getSize();

    Object[] getSnapshotData();

    List<SnapshotExitCall> getSnapshotExitCalls();

    int getStatsCount();

    int getStatsTotal();

    int getStatus();

    RequestDataStoreMetadata getStore(RequestDataStoreMetadataType requestDataStoreMetadataType);

    /**
     * getThread and setThread pair up; the interface does not say which thread is stored.
     */
    Thread getThread();

    int getThreadDepth();

    int getThreadPeak();

    int getThreadSwitchCount();

    Map<String, Map<String, com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.debugSnapshotsEnabled>> getTransactionMaps();

    List<CallNode> getTransactions();

    boolean hasBudgetLeft();

    boolean hasMetadata(final RequestDataStoreMetadataType type);

    boolean hasStore(RequestDataStoreMetadataType requestDataStoreMetadataType);

    boolean isAttached();

    boolean isClosed();

    boolean isDataCollectorActive();

    boolean isEnabled();

    boolean isExitCallLimitReached();

    boolean isReady();

    boolean isRecordingPaused();

    boolean isRunning();

    boolean isStatsLimitReached();

    boolean isTracing();

    /**
     * logEvent and matchesRule take the same seven parameter types in the same order, ending with
     * an int; only the names differ.
     */
    boolean logEvent(final Object dataGroupId, final String controllerGuid, final String messageName, final Object[] args, final Throwable tableState, final Object errorMessageProfile, final int logLevel);

    boolean matchesRule(Object object, String string, String string2, Object[] objectArray, Throwable throwable, Object object2, int n);

    int nextErrorIndex();

    RequestDataStoreMetadata removeMetadata(RequestDataStoreMetadataType type);

    boolean shouldLogDebug();

    void addCustomActivity(ComponentInfo componentInfo);

    void addCustomExitCall(final SnapshotExitCall exitCall);

    void addExitCall(SnapshotExitCall exitCall);

    void addPendingCall(ComponentInfo componentInfo);

    void addPendingTransaction(CallNode tree, TransactionError metrics);

    void addTransaction(CallNode callNode);

    void addTransactionTree(TransactionError parentMetrics);

    void clearJdbcMaps();

    void clearState();

    /**
     * configure, recordCurrentTransaction, completeExitCall and recordCompletion all take a
     * boolean and a TransactionContext2; recordCurrentTransaction names its boolean bStatsEnabled.
     */
    void configure(boolean bl, TransactionContext2 transactionContext2);

    void decrementCustomActivityDepth();

    void flush();

    void incrementCustomActivityDepth();

    void incrementNestedDepth();

    void putMetadata(final RequestDataStoreMetadataType type, final RequestDataStoreMetadata value);

    void recordCount(String string, int n);

    void recordCurrentTransaction(boolean bStatsEnabled,TransactionContext2 context);

    void recordSnapshotEvent(final String name, final int value);

    void refresh();

    void releaseJdbcStore();

    void removeExitCall(SnapshotExitCall snapshotExitCall);

    void removePendingTransaction(CallNode tree);

    void removeTransaction(CallNode callNode);

    void reset();

    void setCurrentName(String currentName);

    void setCurrentTransaction(CallNode callNode);

    void setCustomActivities(List<ComponentInfo> activities);

    /**
     * setError is overloaded: one form takes only the error, the other ties it to a CallNode.
     */
    void setError(TransactionError transactionError);

    void setError(CallNode callNode, TransactionError transactionError);

    void setName(String string);

    void setPendingCalls(List<ComponentInfo> pendingCalls);

    void setPendingTransactions(List<CallNode> pendingTransactions);

    void setRecordingPaused(boolean recordingPaused);

    void setStore(RequestDataStoreMetadataType requestDataStoreMetadataType, RequestDataStoreMetadata requestDataStoreMetadata);

    void setThread(Thread thread);

    void setTracing(boolean bl);

    void setTransactions(List<CallNode> list);

    void stop();

    CallNode getCallNode();

    Object[] getCapturedArgs();

    boolean isAsyncCaptured();

    boolean isDetailCaptureDisabled();

    boolean isStopped();

    boolean isTracked();

    void attachCall(SnapshotExitCall arg0);

    void completeExitCall(boolean arg0, TransactionContext2 arg1);

    SnapshotExitCall createSnapshotCall(boolean arg0);

    SnapshotExitCall createSnapshotExitCall(boolean arg0);

    void finishCall();

    List<SnapshotExitCall> getCalls();

    com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule getParentLink();

    List<SnapshotExitCall> getSnapshotCalls();

    void markCaptured();

    void recordCompletion(boolean arg0, TransactionContext2 arg1);

    /**
     * setCallNode is overloaded on Object and CallNode; a CallNode argument, and also a null
     * literal, picks the CallNode form as the more specific one.
     */
    void setCallNode(Object arg0);

    void setCallNode(CallNode arg0);

}
