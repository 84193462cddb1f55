package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/** Reads the heap count settings again at every period, so that the monitor follows their changes. */
public class PollTask implements PeriodicTask {
    private final HeapCountMonitorService service;

    public PollTask(HeapCountMonitorService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.update(null, null);
    }
}
