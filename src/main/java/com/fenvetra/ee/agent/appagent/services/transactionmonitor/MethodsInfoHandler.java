package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class MethodsInfoHandler {
    public MethodsInfoHandler() {
    }

    public MethodsInfoHandler(LiveModeTransactionMonitor arg0) {
    }
}
