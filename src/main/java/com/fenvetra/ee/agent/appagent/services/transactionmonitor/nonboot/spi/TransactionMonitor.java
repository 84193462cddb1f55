package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExcludedTimeTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.RequestState;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallCache;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMLifecycleListener;
import java.util.Map;

public class TransactionMonitor {
    public RequestContext getCurrentRequestContext() {
        return null;
    }

    public ExcludedTimeTracker getExcludedTimeTracker(TransactionContext arg0) {
        return null;
    }

    public RequestState getRequestState(Object arg0) {
        return null;
    }

    public boolean isPercentileCollectionEnabled() {
        return false;
    }

    public Object getApplicationStatsListener() {
        return null;
    }

    public Object getEumManager() {
        return null;
    }

    public Object getSegmentTracker() {
        return null;
    }

    public Object getThresholdEvaluator() {
        return null;
    }

    public Object getTransactionStatsListener() {
        return null;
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
