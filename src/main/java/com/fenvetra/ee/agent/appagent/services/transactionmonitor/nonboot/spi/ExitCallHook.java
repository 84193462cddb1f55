package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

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
    boolean addScopedData(String arg0, Object arg1, Set arg2);

    boolean checkScope(String arg0, Object arg1, Set arg2);

    TransactionError dispatchError(ErrorLogSink arg0);

    TransactionError findContext(ErrorLogSink arg0);

    SnapshotExitCall findExitCall(boolean arg0);

    RequestDataStoreMetadata findStore(RequestDataStoreMetadataType arg0);

    List getActivityList();

    List getAllExitCalls();

    Object[] getArgs();

    Map getCollectedData();

    List getCompletedCalls();

    int getCount();

    String getCurrentName();

    CallNode getCurrentTransaction();

    List getCustomActivities();

    int getCustomActivityDepth();

    int getDepthLevel();

    Map getExitCallCounts();

    Map[] getExitCallMaps();

    Map getExitCallMetrics();

    List getExitCalls();

    int getHits();

    Map getIntMatrices();

    int getLimit();

    SnapshotExitCall getLocalExitCall(boolean arg0);

    int getMaxSize();

    RequestDataStoreMetadata getMetadataValue(RequestDataStoreMetadataType arg0);

    String getName();

    int getNestedDepth();

    List getPendingCalls();

    List getPendingTransactions();

    int getPriority();

    Map getProperties();

    int getSize();

    Object[] getSnapshotData();

    List getSnapshotExitCalls();

    int getStatsCount();

    int getStatsTotal();

    int getStatus();

    RequestDataStoreMetadata getStore(RequestDataStoreMetadataType arg0);

    Thread getThread();

    int getThreadDepth();

    int getThreadPeak();

    int getThreadSwitchCount();

    CallNode getTransaction();

    Map getTransactionMaps();

    List getTransactions();

    boolean hasBudgetLeft();

    boolean hasMetadata(RequestDataStoreMetadataType arg0);

    boolean hasStore(RequestDataStoreMetadataType arg0);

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

    boolean logEvent(Object arg0, String arg1, String arg2, Object[] arg3, Throwable arg4, Object arg5, int arg6);

    boolean matchesRule(Object arg0, String arg1, String arg2, Object[] arg3, Throwable arg4, Object arg5, int arg6);

    int nextErrorIndex();

    RequestDataStoreMetadata removeMetadata(RequestDataStoreMetadataType arg0);

    boolean shouldLogDebug();

    void addCustomActivity(ComponentInfo arg0);

    void addCustomExitCall(SnapshotExitCall arg0);

    void addExitCall(SnapshotExitCall arg0);

    void addPendingCall(ComponentInfo arg0);

    void addPendingTransaction(CallNode arg0, TransactionError arg1);

    void addTransaction(CallNode arg0);

    void addTransactionTree(TransactionError arg0);

    void clearJdbcMaps();

    void clearState();

    void configure(boolean arg0, TransactionContext2 arg1);

    void decrementCustomActivityDepth();

    void flush();

    void incrementCustomActivityDepth();

    void incrementNestedDepth();

    void putMetadata(RequestDataStoreMetadataType arg0, RequestDataStoreMetadata arg1);

    void recordCount(String arg0, int arg1);

    void recordCurrentTransaction(boolean arg0, TransactionContext2 arg1);

    void recordSnapshotEvent(String arg0, int arg1);

    void refresh();

    void releaseJdbcStore();

    void removeExitCall(SnapshotExitCall arg0);

    void removePendingTransaction(CallNode arg0);

    void removeTransaction(CallNode arg0);

    void reset();

    void setCurrentName(String arg0);

    void setCurrentTransaction(CallNode arg0);

    void setCustomActivities(List arg0);

    void setError(TransactionError arg0);

    void setError(CallNode arg0, TransactionError arg1);

    void setName(String arg0);

    void setPendingCalls(List arg0);

    void setPendingTransactions(List arg0);

    void setRecordingPaused(boolean arg0);

    void setStore(RequestDataStoreMetadataType arg0, RequestDataStoreMetadata arg1);

    void setThread(Thread arg0);

    void setTracing(boolean arg0);

    void setTransactions(List arg0);

    void stop();

    CallNode getCallNode();

    Object[] getCapturedArgs();

    boolean isAsyncCaptured();

    boolean isDetailCaptureDisabled();

    boolean isStopped();

    boolean isTracked();

    void attachCall(SnapshotExitCall arg0);

    void completeExitCall(boolean arg0, TransactionContext2 arg1);

    Object createSnapshotCall(boolean arg0);

    Object createSnapshotExitCall(boolean arg0);

    void finishCall();

    Object getCalls();

    void getParentLink();

    Object getSnapshotCalls();

    void markCaptured();

    void recordCompletion(boolean arg0, TransactionContext2 arg1);

    void setCallNode(Object arg0);

    void setCallNode(CallNode arg0);

}
