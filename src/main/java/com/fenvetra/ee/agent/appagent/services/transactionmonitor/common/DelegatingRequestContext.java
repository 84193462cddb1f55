/*
 * Presents a request context whose state lives in a separate ExitCallHook, the kernel, and
 * forwards nearly every call of that interface to it unchanged. The constructor picks the kernel
 * once. It asks the transaction registry for a fallback ConfigSource, refreshes it and takes its
 * agentKernel, keeping that shared kernel only while DynamicRulesManager_Factory.controlFlag is
 * zero; otherwise it builds a new RequestDataStore for the given thread. Because calls pass
 * straight through, contexts holding the same kernel see each other's transactions, exit calls,
 * depths and metadata. Tracing is handled here: isTracing always returns false and setTracing
 * ignores its argument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.apm.appagent.api.DataScope;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger.ErrorLogSink;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.util.BaseContext;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements ExitCallHook by delegation on top of BaseContext; subclasses such as RequestContext
 * add their own fields and reach the kernel through the protected field.
 */
public class DelegatingRequestContext extends BaseContext implements ExitCallHook {
    /**
     * The delegate for every forwarding method below. No method here checks it for null, so a
     * constructor must set it before any call. Subclasses read it directly;
     * RequestContext.agentKernel returns it, and that is how a later context can pick up this
     * one's kernel.
     */
    protected ExitCallHook kernelContext;

    public DelegatingRequestContext() {
        // A store built here is bound to the thread that ThreadDumps.currentThread() returns at
        // construction, not to whichever thread later uses the context.
        this(ThreadDumps.currentThread());
    }

    public DelegatingRequestContext(Thread thread) {
        // Reuse the kernel of the current request context when there is one
        ConfigSource thresholdConfig = AgentContext.transactionRegistry().getFallbackHook();
        if (thresholdConfig != null) {
            // refresh is called on the source before its kernel is read. When the source is a
            // RequestContext, refresh forwards to that context's own kernel, so the kernel taken
            // over has been refreshed first.
            thresholdConfig.refresh();
            kernelContext = thresholdConfig.agentKernel();
            // With the flag at zero the constructor returns here and the store is shared with the
            // source. With any other value, control falls through and the shared kernel is
            // overwritten by a private store.
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return;
            }
        }
        // Reached when the registry has no fallback source or when the flag is non-zero. The new
        // store is tied to the thread passed in, which may differ from the calling thread.
        kernelContext = new RequestDataStore(thread);
    }

    @Override
    public Thread getThread() {
        return this.kernelContext.getThread();
    }

    @Override
    public void setThread(Thread thread) {
        // Changes the thread on the kernel itself, so every context sharing that kernel reports
        // the new thread from getThread.
        this.kernelContext.setThread(thread);
    }

    @Override
    public int getCount() {
        return this.kernelContext.getCount();
    }

    @Override
    public void addTransaction(CallNode callNode) {
        // Transactions, exit calls and errors are stored only in the kernel and nothing is kept in
        // this object. The lists the getters return are whatever the kernel hands back; no copy is
        // made here.
        this.kernelContext.addTransaction(callNode);
    }

    @Override
    public CallNode getCallNode() {
        return this.kernelContext.getCallNode();
    }

    @Override
    public void setError(TransactionError transactionError) {
        this.kernelContext.setError(transactionError);
    }

    @Override
    public void setError(CallNode callNode, TransactionError transactionError) {
        // Both setError overloads go to the kernel's matching overload. Which node the overload
        // without a node attaches the error to is decided there.
        this.kernelContext.setError(callNode, transactionError);
    }

    @Override
    public void removeTransaction(CallNode callNode) {
        this.kernelContext.removeTransaction(callNode);
    }

    @Override
    public List<CallNode> getTransactions() {
        return this.kernelContext.getTransactions();
    }

    @Override
    public void addExitCall(SnapshotExitCall snapshotExitCall) {
        this.kernelContext.addExitCall(snapshotExitCall);
    }

    @Override
    public List<SnapshotExitCall> getExitCalls() {
        return this.kernelContext.getExitCalls();
    }

    @Override
    public Map<String, Map<String, SnapshotExitCall>>[] getExitCallMaps() {
        // Returns the array of nested maps exactly as the kernel holds it; its length and the
        // content of each slot come from the kernel.
        return this.kernelContext.getExitCallMaps();
    }

    @Override
    public void refresh() {
        // When a subclass serves as the registry's ConfigSource, the constructor of the next
        // DelegatingRequestContext calls this before taking the kernel, so the kernel is refreshed
        // before it is shared.
        this.kernelContext.refresh();
    }

    @Override
    public List<SnapshotExitCall> getSnapshotExitCalls() {
        return this.kernelContext.getSnapshotExitCalls();
    }

    @Override
    public int getSize() {
        return this.kernelContext.getSize();
    }

    @Override
    public int getHits() {
        return this.kernelContext.getHits();
    }

    @Override
    public boolean isEnabled() {
        return this.kernelContext.isEnabled();
    }

    @Override
    public int getLimit() {
        return this.kernelContext.getLimit();
    }

    @Override
    public int getMaxSize() {
        return this.kernelContext.getMaxSize();
    }

    @Override
    public Map<String, String> getProperties() {
        return this.kernelContext.getProperties();
    }

    @Override
    public String getName() {
        return this.kernelContext.getName();
    }

    @Override
    public void setName(String string) {
        this.kernelContext.setName(string);
    }

    @Override
    public SnapshotExitCall findExitCall(boolean bl) {
        return this.kernelContext.findExitCall(bl);
    }

    @Override
    public boolean matchesRule(Object object, String string, String string2, Object[] objectArray, Throwable throwable, Object object2, int n) {
        // All seven arguments pass through in order. logEvent takes the same shape of arguments
        // and also reaches the kernel unchanged.
        return this.kernelContext.matchesRule(object, string, string2, objectArray, throwable, object2, n);
    }

    @Override
    public void recordCount(String string, int n) {
        this.kernelContext.recordCount(string, n);
    }

    @Override
    public void setTransactions(List<CallNode> list) {
        this.kernelContext.setTransactions(list);
    }

    @Override
    public TransactionError findContext(ErrorLogSink errorLogSink) {
        return this.kernelContext.findContext(errorLogSink);
    }

    @Override
    public int getPriority() {
        return this.kernelContext.getPriority();
    }

    @Override
    public boolean isReady() {
        return this.kernelContext.isReady();
    }

    @Override
    public Object[] getArgs() {
        return this.kernelContext.getArgs();
    }

    @Override
    public void reset() {
        this.kernelContext.reset();
    }

    @Override
    public void configure(boolean bl, TransactionContext2 transactionContext2) {
        // The flag and the TransactionContext2 reach the kernel unchanged; completeExitCall,
        // recordCompletion and recordCurrentTransaction pass the same pair of arguments the same
        // way.
        this.kernelContext.configure(bl, transactionContext2);
    }

    @Override
    public Map<String, int[][]> getIntMatrices() {
        return this.kernelContext.getIntMatrices();
    }

    @Override
    public Map<String, Map<String, debugSnapshotsEnabled>> getTransactionMaps() {
        return this.kernelContext.getTransactionMaps();
    }

    @Override
    public boolean isRunning() {
        return this.kernelContext.isRunning();
    }

    @Override
    public boolean isClosed() {
        return this.kernelContext.isClosed();
    }

    @Override
    public int getStatus() {
        return this.kernelContext.getStatus();
    }

    @Override
    public void flush() {
        this.kernelContext.flush();
    }

    @Override
    public void stop() {
        this.kernelContext.stop();
    }

    @Override
    public void addPendingCall(ComponentInfo componentInfo) {
        this.kernelContext.addPendingCall(componentInfo);
    }

    @Override
    public void removeExitCall(SnapshotExitCall snapshotExitCall) {
        this.kernelContext.removeExitCall(snapshotExitCall);
    }

    /**
     * Not forwarded: tracing is never reported for this context, whatever the kernel holds.
     * setTracing drops its argument, so tracing cannot be turned on through this type.
     */
    @Override
    public boolean isTracing() {
        return false;
    }

    @Override
    public void setTracing(boolean bl) {
    }

    @Override
    public void clearState() {
        // Clears whatever the kernel holds, so the state of every context sharing that kernel is
        // cleared too.
        this.kernelContext.clearState();
    }

    @Override
    public int getDepthLevel() {
        return this.kernelContext.getDepthLevel();
    }

    @Override
    public boolean isAttached() {
        return this.kernelContext.isAttached();
    }

    @Override
    public void setPendingCalls(List<ComponentInfo> list) {
        this.kernelContext.setPendingCalls(list);
    }

    @Override
    public List<ComponentInfo> getPendingCalls() {
        return this.kernelContext.getPendingCalls();
    }

    @Override
    public List<ComponentInfo> getCompletedCalls() {
        return this.kernelContext.getCompletedCalls();
    }

    @Override
    public RequestDataStoreMetadata getStore(RequestDataStoreMetadataType requestDataStoreMetadataType) {
        // The store, find and metadata methods all key the kernel's data by
        // RequestDataStoreMetadataType. This class holds no map of its own, so two contexts
        // sharing a kernel read and write the same entries.
        return this.kernelContext.getStore(requestDataStoreMetadataType);
    }

    @Override
    public void setStore(RequestDataStoreMetadataType requestDataStoreMetadataType, RequestDataStoreMetadata requestDataStoreMetadata) {
        this.kernelContext.setStore(requestDataStoreMetadataType, requestDataStoreMetadata);
    }

    @Override
    public boolean hasStore(RequestDataStoreMetadataType requestDataStoreMetadataType) {
        return this.kernelContext.hasStore(requestDataStoreMetadataType);
    }

    @Override
    public RequestDataStoreMetadata findStore(RequestDataStoreMetadataType requestDataStoreMetadataType) {
        return this.kernelContext.findStore(requestDataStoreMetadataType);
    }

    @Override
    public boolean checkScope(String string, Object object, Set<DataScope> set) {
        return this.kernelContext.checkScope(string, object, set);
    }

    @Override
    public Object[] getCapturedArgs() {
        return this.kernelContext.getCapturedArgs();
    }

    @Override
    public boolean isAsyncCaptured() {
        return this.kernelContext.isAsyncCaptured();
    }

    @Override
    public boolean isDetailCaptureDisabled() {
        return this.kernelContext.isDetailCaptureDisabled();
    }

    @Override
    public boolean isStopped() {
        return this.kernelContext.isStopped();
    }

    @Override
    public boolean isTracked() {
        return this.kernelContext.isTracked();
    }

    @Override
    public void attachCall(SnapshotExitCall call) {
        this.kernelContext.attachCall(call);
    }

    @Override
    public void completeExitCall(boolean failed, TransactionContext2 context) {
        this.kernelContext.completeExitCall(failed, context);
    }

    @Override
    public SnapshotExitCall createSnapshotCall(boolean complete) {
        return this.kernelContext.createSnapshotCall(complete);
    }

    @Override
    public SnapshotExitCall createSnapshotExitCall(boolean complete) {
        return this.kernelContext.createSnapshotExitCall(complete);
    }

    @Override
    public void finishCall() {
        this.kernelContext.finishCall();
    }

    @Override
    public List<SnapshotExitCall> getCalls() {
        return this.kernelContext.getCalls();
    }

    @Override
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendDiscoveryRule getParentLink() {
        return this.kernelContext.getParentLink();
    }

    @Override
    public List<SnapshotExitCall> getSnapshotCalls() {
        return this.kernelContext.getSnapshotCalls();
    }

    @Override
    public void markCaptured() {
        this.kernelContext.markCaptured();
    }

    @Override
    public void recordCompletion(boolean failed, TransactionContext2 context) {
        this.kernelContext.recordCompletion(failed, context);
    }

    @Override
    public void setCallNode(Object callNode) {
        // The overload is chosen at compile time by the argument's static type. A CallNode
        // expression picks the overload below; any reference typed as Object picks this one, even
        // when its runtime class is CallNode.
        this.kernelContext.setCallNode(callNode);
    }

    @Override
    public void setCallNode(CallNode callNode) {
        this.kernelContext.setCallNode(callNode);
    }

    @Override
    public boolean addScopedData(String name, Object value, Set<DataScope> scopes) {
        return this.kernelContext.addScopedData(name, value, scopes);
    }

    @Override
    public TransactionError dispatchError(ErrorLogSink dispatcher) {
        return this.kernelContext.dispatchError(dispatcher);
    }

    @Override
    public List<ComponentInfo> getActivityList() {
        return this.kernelContext.getActivityList();
    }

    @Override
    public List<SnapshotExitCall> getAllExitCalls() {
        return this.kernelContext.getAllExitCalls();
    }

    @Override
    public Map<String, String> getCollectedData() {
        return this.kernelContext.getCollectedData();
    }

    @Override
    public String getCurrentName() {
        return this.kernelContext.getCurrentName();
    }

    @Override
    public CallNode getCurrentTransactionNode() {
        return this.kernelContext.getCurrentTransactionNode();
    }

    @Override
    public List<ComponentInfo> getCustomActivities() {
        return this.kernelContext.getCustomActivities();
    }

    @Override
    public int getCustomActivityDepth() {
        return this.kernelContext.getCustomActivityDepth();
    }

    @Override
    public Map<String,int[][]> getExitCallCounts() {
        return this.kernelContext.getExitCallCounts();
    }

    @Override
    public Map<String,Map<String,ExitCallMetrics>> getExitCallMetrics() {
        return this.kernelContext.getExitCallMetrics();
    }

    @Override
    public SnapshotExitCall getLocalExitCall(boolean enforceRuleLimit) {
        // enforceRuleLimit passes through unchanged; the kernel decides whether a limit applies
        // and what is returned when it is reached.
        return this.kernelContext.getLocalExitCall(enforceRuleLimit);
    }

    @Override
    public RequestDataStoreMetadata getMetadataValue(RequestDataStoreMetadataType type) {
        return this.kernelContext.getMetadataValue(type);
    }

    @Override
    public int getNestedDepth() {
        return this.kernelContext.getNestedDepth();
    }

    @Override
    public List<CallNode> getPendingTransactions() {
        return this.kernelContext.getPendingTransactions();
    }

    @Override
    public Object[] getSnapshotData() {
        return this.kernelContext.getSnapshotData();
    }

    @Override
    public int getStatsCount() {
        return this.kernelContext.getStatsCount();
    }

    @Override
    public int getStatsTotal() {
        return this.kernelContext.getStatsTotal();
    }

    @Override
    public int getThreadDepth() {
        return this.kernelContext.getThreadDepth();
    }

    @Override
    public int getThreadPeak() {
        return this.kernelContext.getThreadPeak();
    }

    @Override
    public int getThreadSwitchCount() {
        return this.kernelContext.getThreadSwitchCount();
    }

    @Override
    public boolean hasBudgetLeft() {
        return this.kernelContext.hasBudgetLeft();
    }

    @Override
    public boolean hasMetadata(RequestDataStoreMetadataType type) {
        return this.kernelContext.hasMetadata(type);
    }

    @Override
    public boolean isDataCollectorActive() {
        return this.kernelContext.isDataCollectorActive();
    }

    @Override
    public boolean isExitCallLimitReached() {
        return this.kernelContext.isExitCallLimitReached();
    }

    @Override
    public boolean isRecordingPaused() {
        return this.kernelContext.isRecordingPaused();
    }

    @Override
    public boolean isStatsLimitReached() {
        return this.kernelContext.isStatsLimitReached();
    }

    @Override
    public boolean logEvent(Object dataGroupId, String controllerGuid, String messageName, Object[] args, Throwable tableState, Object errorMessageProfile, int logLevel) {
        return this.kernelContext.logEvent(dataGroupId, controllerGuid, messageName, args, tableState, errorMessageProfile, logLevel);
    }

    @Override
    public int nextErrorIndex() {
        return this.kernelContext.nextErrorIndex();
    }

    @Override
    public RequestDataStoreMetadata removeMetadata(RequestDataStoreMetadataType type) {
        return this.kernelContext.removeMetadata(type);
    }

    @Override
    public boolean shouldLogDebug() {
        return this.kernelContext.shouldLogDebug();
    }

    @Override
    public void addCustomActivity(ComponentInfo componentInfo) {
        this.kernelContext.addCustomActivity(componentInfo);
    }

    @Override
    public void addCustomExitCall(SnapshotExitCall exitCall) {
        this.kernelContext.addCustomExitCall(exitCall);
    }

    @Override
    public void addPendingTransaction(CallNode tree, TransactionError metrics) {
        this.kernelContext.addPendingTransaction(tree, metrics);
    }

    @Override
    public void addTransactionTree(TransactionError parentMetrics) {
        this.kernelContext.addTransactionTree(parentMetrics);
    }

    @Override
    public void clearJdbcMaps() {
        // Clearing and releasing the JDBC maps happen in the kernel, so they affect every context
        // sharing it.
        this.kernelContext.clearJdbcMaps();
    }

    @Override
    public void decrementCustomActivityDepth() {
        // The custom activity and nested depth counters live in the kernel. Increments and
        // decrements made through different contexts that share one kernel move the same counter.
        this.kernelContext.decrementCustomActivityDepth();
    }

    @Override
    public void incrementCustomActivityDepth() {
        this.kernelContext.incrementCustomActivityDepth();
    }

    @Override
    public void incrementNestedDepth() {
        this.kernelContext.incrementNestedDepth();
    }

    @Override
    public void putMetadata(RequestDataStoreMetadataType type, RequestDataStoreMetadata value) {
        this.kernelContext.putMetadata(type, value);
    }

    @Override
    public void recordCurrentTransaction(boolean bStatsEnabled,TransactionContext2 context) {
        this.kernelContext.recordCurrentTransaction(bStatsEnabled, context);
    }

    @Override
    public void recordSnapshotEvent(String name, int value) {
        this.kernelContext.recordSnapshotEvent(name, value);
    }

    @Override
    public void releaseJdbcStore() {
        this.kernelContext.releaseJdbcStore();
    }

    @Override
    public void removePendingTransaction(CallNode tree) {
        this.kernelContext.removePendingTransaction(tree);
    }

    @Override
    public void setCurrentName(String currentName) {
        this.kernelContext.setCurrentName(currentName);
    }

    @Override
    public void setCurrentTransaction(CallNode callNode) {
        this.kernelContext.setCurrentTransaction(callNode);
    }

    @Override
    public void setCustomActivities(List<ComponentInfo> activities) {
        this.kernelContext.setCustomActivities(activities);
    }

    @Override
    public void setPendingTransactions(List<CallNode> pendingTransactions) {
        this.kernelContext.setPendingTransactions(pendingTransactions);
    }

    @Override
    public void setRecordingPaused(boolean recordingPaused) {
        // The paused flag is set on the kernel, so isRecordingPaused reports the change on every
        // context sharing it.
        this.kernelContext.setRecordingPaused(recordingPaused);
    }
}
