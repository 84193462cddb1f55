package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ThreadMonitor {
    public long[] findDeadlocks() {
        return null;
    }
}
