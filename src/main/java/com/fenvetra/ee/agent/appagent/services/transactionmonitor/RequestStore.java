package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class RequestStore {
    public RequestStore() {
    }

    public RequestStore(TransactionMonitorService arg0) {
    }
}
