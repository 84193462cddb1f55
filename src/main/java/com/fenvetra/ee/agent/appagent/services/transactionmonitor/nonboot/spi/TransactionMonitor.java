/*
 * Exposes per-agent monitoring helpers: the listeners that accumulate totals per business
 * transaction and for the whole application, the tracker of asynchronous segment starts, and the
 * EUM manager. The two listeners and the tracker are final fields created with the monitor, so
 * each getter returns the same object for the monitor's life and every caller shares it.
 * getEumManager instead asks EumManager for its instance on each call. The accessors for the
 * request context, request state, threshold evaluator, exit call cache, EUM lifecycle listener,
 * entry point registry and business transaction maps answer null or false, and removeRequestState
 * does nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExcludedTimeTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.RequestState;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ApplicationStatsListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.SegmentTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionStatsListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EumManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMLifecycleListener;
import java.util.Map;

public class TransactionMonitor {
    /**
     * One listener per monitor, reached only through getTransactionStatsListener, so every caller
     * feeds the same totals.
     */
    private final TransactionStatsListener transactionStatsListener = new TransactionStatsListener();

    private final ApplicationStatsListener applicationStatsListener = new ApplicationStatsListener();

    private final SegmentTracker segmentTracker = new SegmentTracker();

    public RequestContext getCurrentRequestContext() {
        return null;
    }

    public ExcludedTimeTracker getExcludedTimeTracker(TransactionContext2 arg0) {
        return null;
    }

    public RequestState getRequestState(Object arg0) {
        return null;
    }

    public boolean isPercentileCollectionEnabled() {
        return false;
    }

    /** Accumulates the application-wide totals of the transactions that end. */
    public ApplicationStatsListener getApplicationStatsListener() {
        return applicationStatsListener;
    }

    public EumManager getEumManager() {
        // Not held in a field: each call returns whatever EumManager.getInstance gives at that
        // moment.
        return EumManager.getInstance();
    }

    /** When the segments of asynchronous transactions started. */
    public SegmentTracker getSegmentTracker() {
        return segmentTracker;
    }

    public Object getThresholdEvaluator() {
        return null;
    }

    /** Accumulates the totals of the transactions that end, per business transaction. */
    public TransactionStatsListener getTransactionStatsListener() {
        return transactionStatsListener;
    }

    public void removeRequestState(Object arg0) {
    }
    public Map getBackendBusinessTransactions() {
        return null;
    }

    public EUMLifecycleListener getEUMLifecycleListener() {
        return null;
    }

    public ExitCallCache getExitCallCache() {
        return null;
    }

    public Map getOtherTierBusinessTransactions() {
        return null;
    }

    public Object getEntryPointRegistry() {
        return null;
    }

}
