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

public class DelegatingRequestContext extends BaseContext implements ExitCallHook {
    protected ExitCallHook kernelContext;

    public DelegatingRequestContext() {
        this(ThreadDumps.currentThread());
    }

    public DelegatingRequestContext(Thread thread) {
        // Reuse the kernel of the current request context when there is one
        ConfigSource thresholdConfig = AgentContext.transactionRegistry().excludedTransactionIds();
        if (thresholdConfig != null) {
            thresholdConfig.refresh();
            kernelContext = thresholdConfig.agentKernel();
            if (DynamicRulesManager_Factory.controlFlag == 0) {
                return;
            }
        }
        kernelContext = new RequestDataStore(thread);
    }

    @Override
    public Thread getThread() {
        return this.kernelContext.getThread();
    }

    @Override
    public void setThread(Thread thread) {
        this.kernelContext.setThread(thread);
    }

    @Override
    public int getCount() {
        return this.kernelContext.getCount();
    }

    @Override
    public void addTransaction(CallNode callNode) {
        this.kernelContext.addTransaction(callNode);
    }

    @Override
    public CallNode getTransaction() {
        return this.kernelContext.getTransaction();
    }

    @Override
    public void setError(TransactionError transactionError) {
        this.kernelContext.setError(transactionError);
    }

    @Override
    public void setError(CallNode callNode, TransactionError transactionError) {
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
        return this.kernelContext.getExitCallMaps();
    }

    @Override
    public void refresh() {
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

    @Override
    public boolean isTracing() {
        return false;
    }

    @Override
    public void setTracing(boolean bl) {
    }

    @Override
    public void clearState() {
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
}
