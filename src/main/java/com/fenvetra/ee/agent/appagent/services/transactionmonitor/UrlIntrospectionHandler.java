package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class UrlIntrospectionHandler {
    public UrlIntrospectionHandler() {
    }

    public UrlIntrospectionHandler(LiveModeTransactionMonitor arg0) {
    }
}
