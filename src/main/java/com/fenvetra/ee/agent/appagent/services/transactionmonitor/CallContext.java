package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class CallContext {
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

    public Object getSocketReadCount() {
        return null;
    }

    public Object getSocketReadTime() {
        return null;
    }

    public Object getSocketWriteBytes() {
        return null;
    }

    public Object getSocketWriteCount() {
        return null;
    }

    public Object getSocketWriteTime() {
        return null;
    }

    public void getStallValue() {
    }

    public void getSuccessValue() {
    }

    public void getWarningValue() {
    }
}
