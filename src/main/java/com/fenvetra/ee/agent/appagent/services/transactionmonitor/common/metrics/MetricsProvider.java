package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

/** The kernel context and the monitor whose transaction metrics the time and transaction recorders report. */
public class MetricsProvider {
    private final KernelContext kernelContext;
    private final TransactionMonitor monitor;

    public MetricsProvider(KernelContext kernelContext, TransactionMonitor monitor) {
        this.kernelContext = kernelContext;
        this.monitor = monitor;
    }

    /** Nothing is accumulated here; the recorders keep their own state. */
    public void reset() {
    }

    /** The monitor whose transaction metrics are reported. */
    public TransactionMonitor getMonitor() {
        return monitor;
    }
}
