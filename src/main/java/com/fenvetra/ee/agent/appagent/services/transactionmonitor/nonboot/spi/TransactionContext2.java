/*
 * Per-transaction state and recording: one TransactionContext2 stands for a transaction, and the
 * thread-side TransactionContext hands it out through getEntryPoint, getActiveTransaction and
 * similar methods. It covers snapshot and call graph creation, exit call and metric recording,
 * error collection, correlation and GUID fields, socket and stall counters, and what a tracker and
 * the exit point metrics reporter read when the transaction ends. Nearly all of it is abstract, so
 * the implementation owns all state and any call order; getResult and setTracker are the only
 * default methods, and each forwards unchanged. The nested RecordingPolicy lets a transaction
 * answer separately whether its erroneous flows are counted.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntryImpl;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotManager;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotOptions;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallGraph2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ComponentInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.guidRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogSink;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMContextManager;
import com.fenvetra.ee.agent.util.CpuTimer;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestUserExperience;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Besides these methods, an implementation must also meet everything ParentClassLoader declares.
 */
public interface TransactionContext2 extends com.fenvetra.ee.util.ParentClassLoader {
    CallGraphEntry createSnapshot(String sessionId, String requestId, SnapshotManager snapshotManager);

    CallGraphEntry createSnapshot(String sessionId, String requestId, SnapshotManager snapshotManager, SnapshotOptions options);

    CallGraph2 getCallGraph();

    CallMetrics getCallMetrics(long metricId, boolean invokeDeferredRoot);

    String getCallStackHead();

    String getCallStackTail();

    String getCorrelationHeader();

    String getCorrelationId();

    int getCounterValue();

    CpuTimer getCpuTimer();

    long getCreationTime();

    String getDisplayName();

    String getEndpoint();

    String getErrorMessage();

    TransactionTracker getErrorTracker();

    Collection<TransactionError> getErrors();

    EUMContextManager getEumSession();

    List<CallerChainEntry> getExitCalls2();

    String getExternalId();

    String getExternalParent();

    String getHostName();

    BusinessTransaction2 getLinkedRequest();

    AtomicCounter getLockHolder();

    Switchable getPendingUserData();

    String getRawUrl();

    String getRequestName();

    BusinessTransaction2 getRequestSource();

    String getRouteName();

    String getSessionId();

    CallGraphEntry getSnapshot();

    RequestHandler getSnapshotPolicy();

    /**
     * Socket activity is kept per direction as three values each, bytes, a count and a size, with
     * the times at getSocketReadTime and getSocketWriteTime. hasSocketActivity and
     * hasSocketMetrics are separate checks, and the interface does not tie them together.
     */
    long getSocketReadBytes();

    int getSocketReadCount();

    long getSocketReadSize();

    long getSocketWriteBytes();

    int getSocketWriteCount();

    long getSocketWriteSize();

    int getStallCount();

    /**
     * getStartNanos and getStartTime each have their own setter, and the interface ties neither to
     * the other, so setting one does not by itself change the other.
     */
    long getStartNanos();

    long getStartTime();

    String getTraceId();

    ExitCallHook getTraceSettings();

    TransactionInfo getTransactionInfo();

    String getTransactionName();

    Switchable getUserDataRecord();

    RequestUserExperience getUserExperience();

    boolean hasCorrelationHeader();

    boolean hasErrorTracker();

    boolean hasExtraData();

    boolean hasRouteName();

    boolean hasSocketActivity();

    boolean isActive();

    boolean isAsync();

    boolean isCancelled();

    boolean isCapturesErrors();

    boolean isCompleted();

    boolean isConfiguredEnabled();

    boolean isDiscarded();

    boolean isFlaggedForSave();

    boolean isForced();

    boolean isHasCorrelation();

    boolean isIgnored();

    boolean isInterruptible();

    boolean isLastExitComplete();

    boolean isLastExitErrored();

    boolean isMonitoringEnabled();

    boolean isPaused();

    boolean isRecorded();

    boolean isReporting();

    boolean isReportingEnabled();

    boolean isSampled();

    boolean isSlow();

    boolean isSnapshotEnabled();

    boolean isStalled();

    boolean reportError(TransactionError err);

    boolean shouldEmitExit();

    /**
     * Stalls are added as an int increment and read back both as an int from getStallCount and as
     * a long from getStalls.
     */
    void addStalls(int increment);

    void flushMetrics();

    void recordCpuTime(long nanos);

    /**
     * recordMetric and recordMetricValue take their flags in different places: here deferredRoot
     * is second, next to isExpensive, while recordMetricValue puts it last after responseTime. Two
     * adjacent booleans compile in either order, so swapping isExpensive and deferredRoot here
     * goes unnoticed by the compiler.
     */
    void recordMetric(boolean isExpensive, boolean deferredRoot, ExitCall exitCall, long responseTime);

    void recordMetricValue(boolean isExpensive, CallMetrics callmetrics, long responseTime, boolean deferredRoot);

    void setActive(boolean active);

    void setAsync(boolean async);

    void setCallGraph(CallGraph2 callGraph);

    void setCallStack(CallStackOptions callStack);

    void setCancelled(boolean cancelled);

    void setCapturesErrors(boolean capturesErrors);

    void setCompleted(boolean completed);

    void setCorrelationHeader(String correlationHeader);

    /**
     * setCorrelationId and setCorrelationKey are separate setters, read back by getCorrelationId
     * and getCorrelationKey respectively; the parameter name here does not make them one value.
     */
    void setCorrelationId(String correlationKey);

    void setDiscarded(boolean discarded);

    void setDisplayName(String newName);

    void setEndpoint(String endpoint);

    void setErrorTracker(TransactionTracker errorTracker);

    void setEumSession(EUMContextManager eumSession);

    void setExitCalls(List<CallerChainEntry> exitCalls);

    void setExternalId(String externalId);

    void setExternalParent(String externalParent);

    void setFlaggedForSave(boolean flagged);

    void setForced(boolean forced);

    void setHasCorrelation(boolean hasCorrelation);

    void setHasExtraData(boolean hasExtra);

    void setIgnored(boolean ignored);

    /**
     * Takes no argument, and no clearing counterpart is declared, so through this interface a
     * context can be made interruptible but not made uninterruptible again; isInterruptible reads
     * the state.
     */
    void setInterruptible();

    void setLinkedRequest(BusinessTransaction2 linkedRequest);

    void setLockHolder(AtomicCounter holder);

    void setMonitoringEnabled(boolean monitoringEnabled);

    void setNeedsExit(boolean needsExit);

    void setPaused(boolean paused);

    void setPendingUserData(Switchable pendingUserData);

    void setRawUrl(String rawUrl);

    void setRecorded(boolean recorded);

    void setReportingEnabled(boolean reportingEnabled);

    void setRouteName(String routeName);

    void setSampled(boolean sampled);

    void setSessionId(String sessionId);

    void setSlow(boolean slow);

    /**
     * Because setSnapshot(boolean) is also declared, a null argument can bind only to this
     * overload, since a boolean parameter cannot take null.
     */
    void setSnapshot(CallGraphEntry snapshot);

    void setSnapshotEnabled(boolean snapshotEnabled);

    void setSnapshotPolicy(RequestHandler snapshotPolicy);

    void setStalled(boolean stalled);

    void setStartNanos(long startNanos);

    void setStartTime(long startTime);

    void setTraceId(String traceId);

    void setTransactionInfo(TransactionInfo transactionInfo);

    void setTransactionName(String transactionName);

    void setUserDataRecord(Switchable userData);

    void setUserExperience(RequestUserExperience userExperience);

    boolean addSnapshotData(String arg0, Object arg1, Set arg2);

    boolean getActiveExitCall();

    int getActivityCount();

    List getAnalyticEntities();

    String getBtName();

    Map getBusinessData();

    BusinessTransaction2 getBusinessTransaction();

    List getCallChain();

    int getCallDepth();

    CallGraphEntry getCallGraphEntry();

    CallNode getCallNode();

    List getCallPath();

    List getCallerChain();

    List<CallerChainEntry> getChain();

    String getConfigVersion();

    String getCorrelationGuid();

    String getCorrelationKey();

    long getCreatedTime();

    CallNode getCurrentCallNode();

    Thread getCurrentThread();

    com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumContext getEumContext();

    /** How many exit calls the transaction's snapshot holds. */
    int getExitCallCount();

    ExitCallInfo getExitCallInfo();

    List getExitCallList();

    String getExitIdPrefix();

    String getName();

    int getNodeCount();

    com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2 getParentId();

    String getParentTransactionName();

    CallNode getPendingExit();

    String getPolicyName();

    CallGraphEntry getRootCallGraphEntry();

    String getSequencePrefix();

    Switchable getServiceConfig();

    int getSnapshotDepth();

    CallGraphEntry getSnapshotEntry();

    String getSnapshotId();

    List getSnapshotSegments();

    int getSnapshotSequenceCounter();

    CallGraphEntry getSnapshotSource();

    long getSocketReadTime();

    long getSocketWriteTime();

    int getStackDepth();

    /** Why the transaction stalled, or null when it has not stalled. */
    String getStallInfo();

    Switchable getSwitchable();

    Thread getThread();

    String getTierName();

    BusinessTransaction2 getTransaction();

    List getTransactionGroups();

    String getTransactionId();

    String getTransactionKey();

    TransactionTracker getTransactionTracker();

    String getUrl();

    boolean hasAsyncInfo();

    boolean hasCallGraph();

    boolean hasErrors();

    boolean hasExitCalls();

    boolean hasInheritedSnapshotId();

    boolean hasPolicyName();

    boolean hasSocketMetrics();

    boolean isAsyncBT();

    boolean isBusinessTransaction();

    boolean isClustered();

    boolean isCollectingSnapshots();

    boolean isContinuation();

    boolean isContinuing();

    boolean isCorrelated();

    boolean isCpuTrackingRequested();

    boolean isDeferred();

    boolean isDiagnosticRequest();

    boolean isDiagnosticSession();

    boolean isErrorsReported();

    boolean isExcluded();

    boolean isExitCallLimitReached();

    boolean isFinished();

    boolean isHotspotEnabled();

    boolean isInDiagSession();

    boolean isInflightSlowSession();

    boolean isJdbcEnabled();

    boolean isMarkedEntry();

    boolean isMessagingTransaction();

    boolean isMetricsEnabled();

    boolean isOpen();

    boolean isPendingExitHandled();

    boolean isSecondary();

    boolean isSelfService();

    boolean isSnapshotCapturing();

    boolean isSnapshotFinished();

    boolean isSnapshotForced();

    boolean isSnapshotPending();

    boolean isSnapshotPropagated();

    boolean isSnapshotRequested();

    boolean isSnapshotting();

    boolean isStopped();

    boolean isTail();

    boolean isTraced();

    boolean isTracked();

    boolean isTrackingExit();

    boolean propagatesCallerChain();

    boolean usesCorrelationKey();

    void addData(String arg0, Object arg1, Set arg2);

    void addError(TransactionError arg0);

    void addError(ErrorLogSink arg0);

    /**
     * ExitCall here is common.metrics.ExitCall, through the import; the spi package's own ExitCall
     * appears only fully qualified, in getExitCalls. addExitCall and recordExitCall share this
     * exact parameter list.
     */
    void addExitCall(boolean arg0, boolean arg1, ExitCall arg2, int arg3);

    void attachInfo(Switchable entry);

    void clearContext();

    /**
     * Returns the concrete CallGraphEntryImpl, while createSnapshot and createSnapshotEntry return
     * the CallGraphEntry interface.
     */
    CallGraphEntryImpl createCallGraphEntry(String policyName, String detail, SnapshotManager snapshotManager, SnapshotOptions options);

    long getAllocations();

    com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackSnapshot getCallStack();

    Switchable getCallTree();

    Object getChainEntry();

    String getComponentId();

    Object getComponentRef();

    TransactionCorrelation getCorrelation();

    String getCorrelationPath();

    /**
     * getCurrentTransaction, getTransactionContext and getParentId all return TransactionContext2,
     * so one context can lead to others; the interface sets no rule on whether any of them returns
     * this same object.
     */
    TransactionContext2 getCurrentTransaction();

    com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotUsageCounters getDiagnostics();

    EntryPointInfo getEntryInfo();

    TransactionEntryPointType getEntryPointType();

    String getErrorDetail();

    Collection<TransactionError> getErrorInfo();

    /** The threshold result the transaction was judged by. */
    RequestHandler getExecutionContext();

    ExitCallBuffer getExitCallBuffer();

    /** The kernel context that keeps the transaction's snapshot exit calls. */
    ExitCallHook getExitCallTracker();

    String getGuid();

    long getId();

    /** The SQL data gatherer groups of the transaction, by unresolved backend call id. */
    com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.UnresolvedBackendCallMap getJdbcContextRegistry();

    /** The context the exit call metrics of the transaction are recorded under: its caller chain. */
    List<CallerChainEntry> getMetricContext();

    Map<String, String> getRequestAttributes();

    RequestClock getRequestClock();

    Object getRequestData();

    ExitCallHook getRequestDataStore();

    /**
     * getRequestGUID and getRequestGuid differ only in letter case, which Java treats as two
     * distinct methods, so each needs its own body; setRequestGuid is the only setter declared for
     * them.
     */
    String getRequestGUID();

    String getRequestGuid();

    Object getRequestId();

    Object getRequestInfo();

    /** How the transaction went for its user: the result the reporters count (ERROR for a failed one). */
    default RequestUserExperience getResult() {
        // There is no mapping step: the reporters see exactly what getUserExperience returns, null
        // included, so overriding getUserExperience changes both.
        return getUserExperience();
    }

    com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionResultHandler getResultHandler();

    List<ComponentInfo> getSegmentInfo();

    int getSequenceNumber();

    Object getSlowSessionId();

    void getSnapshotInfo();

    String getSnapshotSequence();

    ExitCallHook getSnapshotState();

    /*
     * How the sampled stack of the transaction's thread is cut: getStackTraceFrom tells whether it is cut at
     * the call-out frame named by getStackTraceTo (class) and getStackTraceDepth (method); a pseudo frame
     * named by getStackTraceFilter (class) and getStackTraceOptions (method) then ends it.
     */
    String getStackTraceDepth();

    String getStackTraceFilter();

    boolean getStackTraceFrom();

    String getStackTraceOptions();

    String getStackTraceTo();

    Object getState();

    AtomicCounter getThreadLocalInfo();

    int getTimeout();

    Object getTimer();

    /** The key of the transaction the backend timer is kept under. */
    String getTimerConfig();

    /** When the transaction that owns the backend timer started. */
    long getTimerOwner();

    TimerStore getTimerStore();

    Object getTiming();

    guidRegistry getTraceInfo();

    TransactionContext2 getTransactionContext();

    Object getTransactionData();

    void markSnapshot();

    Object metrics();

    /**
     * The next sequence is handed out as an int, while setExitCallSequence stores a String and
     * getSnapshotSequence reads one.
     */
    int nextExitCallSequence();

    void recordErrorInfo(TransactionError arg0);

    void recordExitCall(boolean arg0, boolean arg1, ExitCall arg2, int arg3);

    void recordExitCall(SnapshotExitCall arg0);

    void register(long arg0);

    void release();

    void setAsyncEnabled(boolean arg0);

    void setAsynchronous(boolean arg0);

    void setCallNode(CallNode arg0);

    void setCallerChain(List arg0);

    void setCollectCpu(boolean arg0);

    void setContinuation(boolean arg0);

    void setCorrelated(boolean arg0);

    void setCorrelationKey(String arg0);

    void setCrossAppInstrument(boolean arg0);

    void setDetail(String arg0);

    void setDetailString(String arg0);

    void setDevModeEnabled(boolean arg0);

    void setDiagSessionActive(boolean arg0);

    void setEnded(boolean arg0);

    void setEvaluationName(String arg0);

    void setExitDetected(boolean arg0);

    void setFirstSegmentEnabled(boolean arg0);

    void setFlagged(boolean arg0);

    void setForceDetection(boolean arg0);

    void setForceSnapshot(boolean arg0);

    void setIncomingHeader(String arg0);

    void setMethodDescriptor(String arg0);

    void setMethodName(String arg0);

    void setName(String arg0);

    void setOpen(boolean arg0);

    void setParentTransactionName(String arg0);

    void setRegistered(boolean arg0);

    void setRequestGuid(String arg0);

    void setRequestId(long arg0);

    void setRunawayDetection(boolean arg0);

    void setSlowDetails(String arg0);

    void setSnapshotDataCollector(boolean arg0);

    void setSnapshotEntry(CallGraphEntry arg0);

    void setSnapshotRequested(boolean arg0);

    void setStallMessage(String arg0);

    void setSticky(boolean arg0);

    void setThread(Object arg0);

    /**
     * Overloaded with setThread(Object). Java picks the overload at compile time by the argument's
     * static type, so a Thread held in an Object variable goes to the Object overload.
     */
    void setThread(Thread arg0);

    void setTierName(String arg0);

    void setTimedOut(boolean arg0);

    void setTracked(boolean arg0);

    void setTransactionStateMessage(boolean arg0);

    void setUpstreamGuid(String arg0);
    /**
     * getMetrics and metrics both return Object and are declared separately.
     */
    Object getMetrics();

    void setCallerId(String arg0);

    void setCallerInfo(String arg0);

    void setCorrelationA(String arg0);

    void setCorrelationB(String arg0);

    /**
     * Unlike setCorrelationA and setCorrelationB, this setter returns a value, typed Object.
     */
    Object setCorrelationValue(String arg0);


    // what TransactionTracker reads and sets when it ends the transaction
    List<com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCall> getExitCalls();

    /**
     * getAsyncTimeout returns a String, and hasAsyncTimeout is a separate check the interface does
     * not derive from it.
     */
    String getAsyncTimeout();

    boolean hasAsyncTimeout();

    com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionSegment getOriginatingSegment();

    long getOverTheStackTime();

    void setResponseCode(int responseCode);

    String getStallReason();

    /** Keeps why the transaction was found stalled, as the stall check put it. */
    void setStallReason(String reason);

    void setThresholdResult(RequestHandler thresholdResult);

    long getResponseTime();

    Object getResponseTimeMetric();

    /** Called form of {@link #setErrorTracker}. */
    default void setTracker(TransactionTracker tracker) {
        // No check is made, so a null tracker passes straight through to setErrorTracker.
        setErrorTracker(tracker);
    }

    void setSnapshot(boolean snapshot);

    void setActivityOrigin(Object activityOrigin);

    void setHeapSnapshot(long heapCount);

    void setSnapshotGuid(String snapshotGuid);

    void linkSnapshot(String snapshotGuid);

    void setExitCallSequence(String exitCallSequence);

    void setCallGraphEntry(CallGraphEntry entry);

    void setDiagPolicyName(String policyName);

    CallGraphEntry createSnapshotEntry(String policyName, Object context, SnapshotManager snapshotManager);

    boolean isDiagnostic();

    void record(CallNode callNode, TransactionError error);

    /**
     * Takes a boolean, while the A and B correlation setters take Strings.
     */
    void setCorrelationC(boolean correlationFlag);

    // what the exit point metrics reporter reads when a flow completes

    /** Whether the erroneous flows of a transaction are counted. */
    interface RecordingPolicy {
        /**
         * With one abstract method, RecordingPolicy is a functional interface, so a lambda such as
         * () -> true can serve as the policy getPolicy returns.
         */
        boolean isRecordingEnabled();
    }

    /** Decides whether this transaction counts as an erroneous flow. */
    RecordingPolicy getPolicy();

    /** Whether the detailed metric set is kept (a diagnostic policy is on). */
    boolean isDetailed();

    /** What the transaction reports about the error it ended with. */
    com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorDetails getErrorDetails();

    /**
     * getDuration and getResponseTime both return long and are declared separately; the interface
     * does not make one derive from the other.
     */
    long getDuration();

    /** Same as the kernel context's count. */
    int getCount();

    long getStalls();

    /**
     * getHeap returns a long, and setHeapSnapshot takes a long heap count; the interface does not
     * say they hold the same value.
     */
    long getHeap();

    long getInfrastructureErrors();

    long getSocketReads();

    /** The correlation payload built for the transaction when it completed (see common.CorrelationFactory). */
    void setTransactionPayload(java.util.Map<String, String> payload);
}
