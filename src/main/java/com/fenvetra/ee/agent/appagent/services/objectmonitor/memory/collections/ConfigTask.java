package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The settings of collection tracking and the entry through which the interceptors hand over
 * the collections made while a tracking run samples them.
 */
public final class ConfigTask {
    /** The agent property that turns collection tracking off. */
    public static final String propertyName = "collection-tracking-disabled";

    public static volatile boolean disabled;
    public static final AtomicBoolean suspended = new AtomicBoolean();
    public static volatile boolean captureStackTraces;
    /** Capacity of the sample buffers. */
    public static final int defaultCapacity = 5000;
    /** Minutes of sampling before the scan starts. */
    public static final int defaultInterval = 30;
    /** A scan step that sizes for longer than this pauses until the next step. */
    public static volatile long maxSizingTimeMillis = 1000L;
    /** Collections with fewer elements are not sized. */
    public static volatile int minSizedElementCount = 1000;
    /** Collections whose estimated size is over this many bytes are reported. */
    public static volatile long reportThresholdBytes = 5L * 1024 * 1024;
    public static final MemorySizer objectSizer = new MemorySizer();

    private ConfigTask() {
    }

    /** A collection was made: sampled if a tracking run is active. */
    public static void register(Object collection) {
        CollectionMemoryMonitor2.getInstance().track(collection);
    }

    /** A collection was made at the given place in the code; the place is not kept. */
    public static void registerWithSite(Object collection, String site) {
        register(collection);
    }
}
