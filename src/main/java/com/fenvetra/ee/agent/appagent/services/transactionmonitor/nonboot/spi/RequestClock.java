package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

/** The wall clock of one request: when it started, and the time now (both in milliseconds). */
public class RequestClock {
    private final long startTime;

    public RequestClock(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
