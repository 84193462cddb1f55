package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.TransactionTracer;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMLifecycleListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The transaction state of one thread as the transaction monitor keeps it: the BT state of the thread
 * (TransactionState, so it is the thread's TransactionContext) plus the request the thread runs, the
 * process snapshot it gathers before a request is known, and the service endpoints and exit point groups
 * the thread reached.
 */
public class ThreadTransactionContext extends TransactionState {
    private volatile RequestContext currentRequest;
    private volatile ProcessSnapshot processSnapshot;
    private volatile long startTime;
    private volatile long lastTouched;
    private volatile boolean pending;
    private TransactionTracer tracer;
    private final List<String> serviceEndpoints = new ArrayList<String>();
    private final List<ExitPointLocationGroup> exitPointGroups = new ArrayList<ExitPointLocationGroup>();
    private final List<TransactionError> errors = new ArrayList<TransactionError>();
    private int serviceEndpointCount;

    public RequestContext getCurrentRequest() {
        return currentRequest;
    }

    public void setCurrentRequest(RequestContext request) {
        this.currentRequest = request;
    }

    public void clearCurrentRequest() {
        this.currentRequest = null;
    }

    /** A thread is active while it runs a request. */
    public boolean isActive() {
        return currentRequest != null;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ProcessSnapshot getProcessSnapshot() {
        return processSnapshot;
    }

    public void setProcessSnapshot(ProcessSnapshot snapshot) {
        this.processSnapshot = snapshot;
    }

    public void clearProcessSnapshot() {
        this.processSnapshot = null;
    }

    /** The EUM context of the thread's BT state. */
    @Override
    public EumContext getEumContext() {
        EUMLifecycleListener eum = super.getEumContext();
        return eum instanceof EumContext ? (EumContext) eum : null;
    }

    /** The transaction the thread entered: the entry point of its BT state. */
    public TransactionContext2 getTransactionContext() {
        return getEntryPoint();
    }

    public TransactionTracer getTracer() {
        return tracer;
    }

    public void setTracer(TransactionTracer tracer) {
        this.tracer = tracer;
    }

    /** Marks the thread as having work pending for its transaction (see TransactionState's pending flag). */
    public void markPending() {
        this.pending = true;
        setPendingFlag(true);
    }

    public boolean isPending() {
        return pending;
    }

    /** Records when the monitor last used the thread's context. */
    public void touch() {
        this.lastTouched = System.currentTimeMillis();
    }

    public long getLastTouched() {
        return lastTouched;
    }

    public void addServiceEndpoint(String serviceEndpointName) {
        serviceEndpoints.add(serviceEndpointName);
    }

    public List<String> getServiceEndpoints() {
        return serviceEndpoints;
    }

    /** Counts the service endpoints the thread reached since its context was last purged. */
    public void onServiceEndpointAdded() {
        serviceEndpointCount++;
    }

    public int getServiceEndpointCount() {
        return serviceEndpointCount;
    }

    public void addExitPointGroup(ExitPointLocationGroup group) {
        exitPointGroups.add(group);
    }

    public List<ExitPointLocationGroup> getExitPointGroups() {
        return exitPointGroups;
    }

    /** The errors met in the thread's request. */
    public List<TransactionError> getErrors() {
        return errors;
    }

    /**
     * Ends what the thread ran: drops its request, its start time, its pending mark, its errors and the endpoints and
     * exit groups it gathered; with clearAll also the BT state.
     */
    public void purge(boolean fireProbe, boolean clearAll) {
        currentRequest = null;
        startTime = 0L;
        pending = false;
        setPendingFlag(false);
        serviceEndpoints.clear();
        exitPointGroups.clear();
        errors.clear();
        serviceEndpointCount = 0;
        if (clearAll) {
            resetAll();
        }
    }

    /** Drops everything of the thread when the thread goes away. */
    public void release() {
        purge(false, true);
        processSnapshot = null;
        releaseServiceContext();
    }
}
