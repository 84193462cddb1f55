/*
 * Process-wide snapshot and call-graph limits and switches. They are held in static volatile
 * fields, so any thread reads the latest written value without locking. One instance exists so the
 * settings can be handed out through injection, and register collects the call graph builders in a
 * shared list.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Snapshot and call-graph limits shared by the snapshot classes.
 */
public final class SnapshotSettings2 {
    public static final int MAX_ENTRIES = 1000;

    /**
     * Public mutable limits, read straight from the field by other classes each time they are
     * used, such as the per-minute sample budget of the full call stack.
     */
    public static volatile int snapshotsPerMinute = 20;
    public static volatile int backOffSampleCount = 5;
    public static volatile int maxElementCount = 5000;
    public static volatile int maxExitCalls = 500;
    public static volatile int reportedLimit = 50;
    public static volatile int excludedEntryPointTypes = 0;
    public static volatile boolean alwaysParseSql = false;
    public static volatile boolean captureCallStack = false;
    public static volatile boolean collectSnapshotEvents = false;
    public static volatile boolean forceSqlNormalization = false;

    private static volatile boolean enabled = true;
    private static volatile boolean stackCaptureEnabled = false;
    private static volatile boolean beanNameResolutionEnabled = false;
    private static volatile int maxCallCount = 1000;
    private static volatile long lockTimeout = 1000;
    private static volatile SnapshotStats snapshotStats;
    /**
     * A copy-on-write list lets readers iterate while register adds to it; each call appends, so
     * registering the same builder twice keeps it twice.
     */
    private static final List<CallGraphBuilder> builders = new CopyOnWriteArrayList<CallGraphBuilder>();

    /**
     * Created eagerly with the class, so get always returns this same object.
     */
    private static final SnapshotSettings2 INSTANCE = new SnapshotSettings2();

    private SnapshotSettings2() {
    }

    public static SnapshotSettings2 get() {
        return INSTANCE;
    }

    public static void register(CallGraphBuilder builder) {
        builders.add(builder);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static boolean isStackCaptureEnabled() {
        return stackCaptureEnabled;
    }

    public static boolean isBeanNameResolutionEnabled() {
        return beanNameResolutionEnabled;
    }

    public static int getMaxCallCount() {
        return maxCallCount;
    }

    public static long getLockTimeout() {
        return lockTimeout;
    }

    public static SnapshotStats getSnapshotStats() {
        return snapshotStats;
    }
}
