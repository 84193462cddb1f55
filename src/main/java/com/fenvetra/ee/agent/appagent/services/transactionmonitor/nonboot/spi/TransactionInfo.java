/*
 * Carries what callers ask of one transaction: its caller chain, correlation path, timers, async
 * configuration, snapshot state, ids, request data and the aggregators of its business
 * transaction's metrics. Only the metric aggregators are held as state. Each instance creates its
 * own BTMetricAggregators once, at construction, and returns that object every time. Every other
 * getter answers a fixed value (null, false or 0), and the setters and void methods keep nothing,
 * so a value that is set is not read back.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.SyncTransactionTimer;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.controller.api.dto.AsyncTransactionConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.List;

public class TransactionInfo {
    public AsyncTransactionConfig getAsyncConfig() {
        return null;
    }

    public List<CallerChainEntry> getCallerChain() {
        return null;
    }

    public String getCorrelationPath() {
        return null;
    }

    public String getEvaluationName() {
        return null;
    }

    public SyncTransactionTimer getTimer() {
        return null;
    }

    public boolean isAsync() {
        return false;
    }

    public boolean isSnapshotRequested() {
        return false;
    }

    public boolean isSticky() {
        return false;
    }

    public void attachSnapshotCall(SnapshotExitCall arg0) {
    }

    public Object getAsyncTimer() {
        return null;
    }

    public Object getBusinessTransactionId() {
        return null;
    }

    public Object getCallerId() {
        return null;
    }

    public void getDetailString() {
    }

    public Object getEntryPoint() {
        return null;
    }

    public void getOriginInfo() {
    }

    public Object getRequestData() {
        return null;
    }

    public Object getRequestGuid() {
        return null;
    }

    public void getSnapshotInfo() {
    }

    public Object getSyncTimer() {
        return null;
    }

    public void getTransactionName() {
    }

    /**
     * Overloaded with the List-taking setCallerChain below, and the static type of the argument
     * picks between them: a BoundedStackTraceList selects this void form.
     */
    public void setCallerChain(BoundedStackTraceList arg0) {
    }

    public void setCorrelationPath(String arg0) {
    }
    public long getId() {
        return 0;
    }

    public Object setCallerChain(List arg0) {
        return null;
    }

    public void setErrorsReported(boolean arg0) {
    }

    public void setParentId(TransactionContext2 arg0) {
    }

    public void setRequestData(Object arg0) {
    }

    /** The aggregators of the metrics of the transaction's business transaction. */
    private final com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricAggregators metricAggregators =
            new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricAggregators();

    /**
     * Always the same object for this instance, because the field is final and built with it; two
     * TransactionInfo objects never share aggregators.
     */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTMetricAggregators getMetricAggregators() {
        return metricAggregators;
    }
}
