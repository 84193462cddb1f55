package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class UrlProfilingHandler {
    public UrlProfilingHandler() {
    }

    public UrlProfilingHandler(LiveModeTransactionMonitor arg0) {
    }
}
