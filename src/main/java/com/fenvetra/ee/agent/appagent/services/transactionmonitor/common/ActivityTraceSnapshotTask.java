package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ActivityTraceSnapshotTask {
    public ActivityTraceSnapshotTask() {
    }

    public ActivityTraceSnapshotTask(ActivityTraceManager arg0) {
    }
}
