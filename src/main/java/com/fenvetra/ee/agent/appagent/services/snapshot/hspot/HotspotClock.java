package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

/**
 * The clock of the hotspot timings: wall-clock milliseconds for the start of a transaction, and a
 * monotonic microsecond count for the time a call took.
 */
public final class HotspotClock {
    private HotspotClock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long nowMicros() {
        return System.nanoTime() / 1000L;
    }
}
