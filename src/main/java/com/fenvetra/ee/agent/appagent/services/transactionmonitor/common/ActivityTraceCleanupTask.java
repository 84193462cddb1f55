package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ActivityTraceCleanupTask {
    public ActivityTraceCleanupTask() {
    }

    public ActivityTraceCleanupTask(ActivityTraceManager arg0, Object arg1) {
    }
}
