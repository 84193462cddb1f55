package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ExcludedTimeTracker {
    public Object getExcludedTime() {
        return null;
    }
}
