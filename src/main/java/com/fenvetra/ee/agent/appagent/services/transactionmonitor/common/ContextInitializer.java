package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * The InvocationContext of each thread for one MidDataCollectorInterceptor: every thread starts with an empty one.
 */
public class ContextInitializer extends ThreadLocal<InvocationContext> {

    public ContextInitializer(MidDataCollectorInterceptor owner) {
    }

    @Override
    protected InvocationContext initialValue() {
        return new InvocationContext();
    }
}
