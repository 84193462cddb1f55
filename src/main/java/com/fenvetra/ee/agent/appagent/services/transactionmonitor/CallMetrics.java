package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCall;

/**
 * Count and times of the calls a transaction recorded under one metric id; a request keeps one per id and
 * flushes them with its other exit call statistics, into the exit call metrics that {@link #setMetricIds} binds.
 */
public class CallMetrics extends ExitCallStats {
    private ExitCall metrics;
    private ExitCall historicalMetrics;

    public CallMetrics() {
        super(null, false);
    }

    /** Whether the exit call's metric of the business transaction is bound. */
    public boolean isInitialized() {
        return this.metrics != null;
    }

    /** Binds the counts to the exit call's metric of the business transaction and to the monitor's one. */
    public void setMetricIds(ExitCall metrics, ExitCall historicalMetrics) {
        this.metrics = metrics;
        this.historicalMetrics = historicalMetrics;
    }

    @Override
    public void flush() {
        reportTo(this.metrics);
        reportTo(this.historicalMetrics);
    }
}
