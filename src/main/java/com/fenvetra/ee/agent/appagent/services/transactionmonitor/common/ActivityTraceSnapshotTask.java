package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Starts a new interval of a manager's stack trace count, which limits the stack traces taken per interval.
 */
public class ActivityTraceSnapshotTask implements PeriodicTask {
    private final ActivityTraceManager manager;

    public ActivityTraceSnapshotTask(ActivityTraceManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ActivityTraceManager.getSnapshotCount(manager).set(0);
    }
}
