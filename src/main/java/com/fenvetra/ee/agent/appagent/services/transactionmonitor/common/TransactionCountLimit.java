package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class TransactionCountLimit {
    public TransactionCountLimit() {
    }

    public TransactionCountLimit(HttpInterceptorProvider arg0, TransactionMonitor arg1) {
    }
}
