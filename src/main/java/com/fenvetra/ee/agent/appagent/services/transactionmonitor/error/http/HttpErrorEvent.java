/*
 * Pairs an integer id with a map of named counters and the time of the last report, plus an
 * interval that the caller sets. The map is held by reference, so changes made through getCounters
 * change this event's counts.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.spi.Counter;

/**
 * Counts of one HTTP error kind since the last report.
 */
public class HttpErrorEvent {

    private final int id;
    private final JavaSpecificMap<String, Counter> counters;
    private long lastReportTime;
    private long interval;

    public HttpErrorEvent(int id, JavaSpecificMap<String, Counter> counters, long lastReportTime) {
        this.id = id;
        this.counters = counters;
        this.lastReportTime = lastReportTime;
    }

    public int getId() {
        return id;
    }

    public JavaSpecificMap<String, Counter> getCounters() {
        return counters;
    }

    /**
     * Returns the last report time; setLastReportTime changes what it returns.
     */
    public long getEventSource() {
        return lastReportTime;
    }

    public void setLastReportTime(long lastReportTime) {
        this.lastReportTime = lastReportTime;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }
}
