package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class CallContext {
    public int getSocketReadCount() {
        return 0;
    }

    public long getSocketReadTime() {
        return 0;
    }

    public int getSocketWriteCount() {
        return 0;
    }

    public long getSocketWriteTime() {
        return 0;
    }

    public boolean hasMetrics() {
        return false;
    }

    public boolean hasSocketMetrics() {
        return false;
    }

    public void getFailureValue() {
    }

    public void getRetryValue() {
    }

    public void getSlowValue() {
    }

    public Object getSocketReadBytes() {
        return null;
    }

    public Object getSocketWriteBytes() {
        return null;
    }

    public void getStallValue() {
    }

    public void getSuccessValue() {
    }

    public void getWarningValue() {
    }
}
