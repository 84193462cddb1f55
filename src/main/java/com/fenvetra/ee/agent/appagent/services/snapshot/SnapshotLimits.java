/*
 * Fixed bounds on snapshot data, plus two bounds kept in volatile statics, so that a change made
 * on any thread is seen by every later reader.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Size limits of snapshot data.
 */
public final class SnapshotLimits {
    public static final int BASE_LIMIT = 100;
    public static final int MAX_CALL_COUNT = 50;
    public static final int MAX_DEPTH = 50;
    public static final int MAX_NODES = 500;

    public static volatile int maxEntries = 500;
    public static volatile int maxEventsPerTransaction = 100;

    private SnapshotLimits() {
    }
}
