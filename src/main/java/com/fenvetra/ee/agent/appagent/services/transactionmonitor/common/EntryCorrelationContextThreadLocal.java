package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The EntryCorrelationContext of each thread for one HttpInterceptorProvider: every thread starts with an empty one.
 */
public class EntryCorrelationContextThreadLocal extends ThreadLocal<EntryCorrelationContext> {

    public EntryCorrelationContextThreadLocal(HttpInterceptorProvider owner) {
    }

    @Override
    protected EntryCorrelationContext initialValue() {
        return new EntryCorrelationContext();
    }
}
