package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Durations, in milliseconds, from which calls are kept in a snapshot even when not sampled.
 */
public final class SnapshotThresholds {
    public static final long SLOW = 1000L;

    public static volatile long syncCallThreshold = 10L;

    private SnapshotThresholds() {
    }
}
