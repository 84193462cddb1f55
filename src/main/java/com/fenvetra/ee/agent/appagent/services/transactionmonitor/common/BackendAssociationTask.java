package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.KernelContext;

/**
 * Stands for the back-end call association of the node while it is enabled: the monitor creates it when the
 * association is switched on and cancels it when switched off.
 */
public class BackendAssociationTask {
    private final KernelContext kernelContext;
    private volatile boolean cancelled;

    public BackendAssociationTask(KernelContext kernelContext) {
        this.kernelContext = kernelContext;
    }

    public void cancel() {
        this.cancelled = true;
    }
}
