package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class CorrelationTracker {
    public boolean isEnabled() {
        return false;
    }
}
