package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The bounds of a snapshot session: how long it runs, how many snapshots it may take and hold, and
 * whether the number of checks is bounded. Also holds the most calls a hotspot snapshot records.
 */
public class SnapshotSettings {
    /** The most method calls recorded in the hotspot data of one transaction. */
    public static volatile int hotspotConfig = 1000;

    private final boolean checkLimited;
    private final int durationMinutes;
    private final int maxActive;
    private final int maxChecks;
    private final int maxPending;

    public SnapshotSettings(boolean checkLimited, int durationMinutes, int maxActive, int maxChecks, int maxPending) {
        this.checkLimited = checkLimited;
        this.durationMinutes = durationMinutes;
        this.maxActive = maxActive;
        this.maxChecks = maxChecks;
        this.maxPending = maxPending;
    }

    public boolean isCheckLimited() {
        return checkLimited;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public int getMaxActive() {
        return maxActive;
    }

    public int getMaxChecks() {
        return maxChecks;
    }

    public int getMaxPending() {
        return maxPending;
    }
}
