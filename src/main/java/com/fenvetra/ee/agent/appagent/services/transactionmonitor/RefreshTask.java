package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class RefreshTask {
    public RefreshTask() {
    }

    public RefreshTask(TransactionMonitorConfigurator arg0) {
    }
}
