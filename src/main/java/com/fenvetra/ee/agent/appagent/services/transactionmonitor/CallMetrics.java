package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class CallMetrics {
    public boolean isInitialized() {
        return false;
    }

    public void record(long arg0, boolean arg1) {
    }
}
