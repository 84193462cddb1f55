/*
 * Hands each response time and its transaction context to a diagnostic reporter that it reaches
 * through a metrics provider, its monitor and that monitor's reporter. It does nothing when any of
 * these three is null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DiagnosticMetricsReporter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DurationMetricsHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.MetricsProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;

/** Reports the response time of each transaction that ends to the monitor's node-wide transaction metrics. */
public class TimeRecorder {
    /**
     * Starting point of the lookup chain; it is null when the no-argument constructor is used,
     * which turns every record call into a no-op.
     */
    private final MetricsProvider metricsProvider;

    public TimeRecorder() {
        this(null, null);
    }

    public TimeRecorder(MetricsProvider arg0, DurationMetricsHolder arg1) {
        this.metricsProvider = arg0;
    }

    public void record(int responseTime, TransactionContext2 context) {
        // Short-circuits to null when the provider or its monitor is null. Otherwise it calls
        // getMonitor() a second time to fetch the reporter.
        DiagnosticMetricsReporter reporter = metricsProvider == null || metricsProvider.getMonitor() == null
                ? null : metricsProvider.getMonitor().getDiagnosticReporter();
        // A null reporter, including one the monitor itself returns, drops the time without any
        // error.
        if (reporter != null) {
            reporter.recordTransaction(responseTime, context);
        }
    }
}
