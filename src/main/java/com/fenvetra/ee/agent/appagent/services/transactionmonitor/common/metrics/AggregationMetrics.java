/*
 * Binds one kernel context to one transaction monitor. Both references are final and are set by
 * the constructor with no null check, so either may be null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

/** The kernel context and the monitor behind the monitor's aggregation metrics. */
public class AggregationMetrics {
    private final KernelContext kernelContext;
    private final TransactionMonitor monitor;

    public AggregationMetrics(KernelContext kernelContext, TransactionMonitor monitor) {
        this.kernelContext = kernelContext;
        this.monitor = monitor;
    }
}
