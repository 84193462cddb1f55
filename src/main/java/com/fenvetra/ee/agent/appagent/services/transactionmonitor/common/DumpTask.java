package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class DumpTask {
    public DumpTask() {
    }

    public DumpTask(Object arg0) {
    }
}
