package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ContextInitializer {
    public ContextInitializer() {
    }

    public ContextInitializer(MidDataCollectorInterceptor arg0) {
    }
}
