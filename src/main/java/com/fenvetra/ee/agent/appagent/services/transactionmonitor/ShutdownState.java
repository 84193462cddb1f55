package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/** Whether the application has begun to shut down (set by the interceptor on the JVM's shutdown path). */
public class ShutdownState {
    private volatile boolean shutdown;

    public void setShutdown(boolean shutdown) {
        this.shutdown = shutdown;
    }

    public boolean isShutdown() {
        return shutdown;
    }
}
