/*
 * Holds one long time value, set at construction and never changed.
 */
package com.fenvetra.ee.agent.util;

public class TimestampHolder {

    private final long time;

    public TimestampHolder(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
