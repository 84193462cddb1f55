package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class EntryCorrelationContextThreadLocal {
    public EntryCorrelationContextThreadLocal() {
    }

    public EntryCorrelationContextThreadLocal(HttpInterceptorProvider arg0) {
    }
}
