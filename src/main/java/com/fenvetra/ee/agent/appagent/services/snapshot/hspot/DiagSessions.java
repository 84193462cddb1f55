/*
 * Holds process-wide volatile switches and limits for hotspot collection and diagnostic sessions.
 * Callers write the public fields directly. active is a derived value and changes only when
 * refresh() recomputes it.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

/**
 * Switches for diagnostic sessions and hotspot collection.
 */
public final class DiagSessions {
    public static final long FLUSH_INTERVAL_MS = 60000L;
    public static final int MAX_CHANGES = 500;

    public static volatile boolean enabled = true;
    public static volatile boolean active = false;
    public static volatile boolean collectAlways = false;
    public static volatile boolean collectOnForcedSnapshot = true;
    public static volatile boolean recordHotspotCount = true;
    public static volatile boolean hotspotMetricsEnabled = false;
    public static volatile boolean usageCountersEnabled = false;
    public static volatile int trimThreshold = 10;

    private static volatile boolean debugEnabled = false;
    private static volatile int activeSessions = 0;

    private DiagSessions() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static boolean isAnySessionActive() {
        return activeSessions > 0;
    }

    /**
     * For example, with enabled true and no sessions counted, active becomes false. It turns true
     * only when both conditions hold at the time of the call.
     */
    public static void refresh() {
        active = enabled && activeSessions > 0;
    }
}
