/*
 * Accumulates the timing and error counts for one exit call in plain fields, then pushes the
 * totals into the ExitCall metrics object given at construction. record folds each call into
 * count, total, min and max. flush hands those totals to reportTo, which picks the time metrics by
 * the perClass flag and adds the call and error counts. Nothing here clears the aggregates after a
 * flush.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.DateFormatter;

public class ExitCallStats {
    private final ExitCall metrics;
    private long callCount = 0L;
    private long totalTime = 0L;
    /**
     * Starting at Long.MAX_VALUE makes the first recorded elapsed value become the minimum;
     * getMinTime turns the untouched value into 0.
     */
    private long minTime = Long.MAX_VALUE;
    private long maxTime = 0L;
    private long errorCount = 0L;
    private final boolean perClass;

    public boolean isPerClass() {
        return this.perClass;
    }

    public ExitCallStats(ExitCall detailedDataMetrics, boolean perClass) {
        this.metrics = detailedDataMetrics;
        this.perClass = perClass;
    }

    /**
     * Updates the running aggregates in place: recording 5 without error and then 12 with an error
     * gives callCount 2, totalTime 17, minTime 5, maxTime 12 and errorCount 1.
     */
    public void record(long elapsed, boolean error) {
        int controlCounter = DynamicRulesManager_Factory.controlCounter;
        this.totalTime += elapsed;
        this.callCount += 1L;
        this.minTime = elapsed < this.minTime ? elapsed : this.minTime;
        this.maxTime = elapsed > this.maxTime ? elapsed : this.maxTime;
        if (error) {
            this.errorCount += 1L;
        }
        if (DynamicRulesManager_Factory.controlFlag != 0) {
            controlCounter++;
            DynamicRulesManager_Factory.controlCounter = controlCounter;
        }
    }

    public void flush() {
        reportTo(this.metrics);
    }

    /**
     * A null exitCall makes this a no-op. With perClass set, the raw totalTime goes to the precise
     * metric and DateFormatter.convertTime(totalTime) goes to the time metric; otherwise the raw
     * total goes to the time metric only. The error metric is only touched when at least one error
     * was recorded, while the call count is always added.
     */
    protected void reportTo(ExitCall exitCall) {
        if (exitCall != null) {
            if (this.perClass) {
                exitCall.getPreciseTimeMetric().record(this.totalTime, this.callCount, getMinTime(), this.maxTime);
                exitCall.getTimeMetric().record(DateFormatter.convertTime(this.totalTime), this.callCount, getMinTime(), this.maxTime);
                if (DynamicRulesManager_Factory.controlCounter != 0) {
                    exitCall.getTimeMetric().record(this.totalTime, this.callCount, getMinTime(), this.maxTime);
                }
            } else {
                exitCall.getTimeMetric().record(this.totalTime, this.callCount, getMinTime(), this.maxTime);
            }
            exitCall.getCallCountMetric().add(this.callCount);
            if (this.errorCount > 0L) {
                exitCall.getErrorCountMetric().add(this.errorCount);
            }
        }
    }

    // Reports 0 when nothing has been recorded yet
    private long getMinTime() {
        return this.minTime == Long.MAX_VALUE ? 0L : this.minTime;
    }
}
