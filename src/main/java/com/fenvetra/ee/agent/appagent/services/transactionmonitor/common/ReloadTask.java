package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ReloadTask {
    public ReloadTask() {
    }

    public ReloadTask(ConfigRulesLoader arg0) {
    }
}
