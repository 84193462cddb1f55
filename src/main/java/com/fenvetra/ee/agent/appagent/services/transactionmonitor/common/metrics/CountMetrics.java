package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.KernelContext;

/** The kernel context whose count metrics the monitor resets with its other metrics. */
public class CountMetrics {
    private final KernelContext kernelContext;

    public CountMetrics(KernelContext kernelContext) {
        this.kernelContext = kernelContext;
    }

    /** Nothing is accumulated here. */
    public void reset() {
    }
}
