package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class PojoIntrospectionHandler {
    public PojoIntrospectionHandler() {
    }

    public PojoIntrospectionHandler(LiveModeTransactionMonitor arg0) {
    }
}
