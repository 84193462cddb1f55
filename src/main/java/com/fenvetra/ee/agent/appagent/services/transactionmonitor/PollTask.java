package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class PollTask {
    public PollTask() {
    }

    public PollTask(HeapCountMonitorService arg0) {
    }
}
