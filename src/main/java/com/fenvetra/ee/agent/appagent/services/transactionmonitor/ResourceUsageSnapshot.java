package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ResourceUsageSnapshot {
    public boolean isAvailable() {
        return false;
    }

    public void getBlockedCount() {
    }

    public void getBlockedTime() {
    }

    public void getCpuTime() {
    }

    public void getUserTime() {
    }

    public void getWaitedCount() {
    }

    public void getWaitedTime() {
    }
}
