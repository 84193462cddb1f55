package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class AgentServiceLocator {
    private static final AgentServiceLocator INSTANCE = new AgentServiceLocator();

    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator getErrorRequestCounter() {
        return null;
    }

    public static AgentServiceLocator getInstance() {
        return INSTANCE;
    }

    public static SamplingPolicy getSamplingPolicy() {
        return null;
    }

    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AgentServiceLocator getSlowRequestCounter() {
        return null;
    }

    public boolean hasReported(long arg0) {
        return false;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isExcluded(long arg0) {
        return false;
    }

    public boolean isIncluded(long arg0) {
        return false;
    }

    public boolean isSnapshotLimitReached() {
        return false;
    }

    public boolean isSnapshotSuppressed(long arg0) {
        return false;
    }

    public boolean tryAcquireSnapshot(long arg0) {
        return false;
    }

    public static Object getAbandonFilter() {
        return null;
    }

    public static void getDiagSessionCounter() {
    }

    public static Object getStallFilter() {
        return null;
    }
    public boolean shouldCollectStackTrace(long arg0) {
        return false;
    }

    public boolean shouldSampleError(long arg0) {
        return false;
    }
}
