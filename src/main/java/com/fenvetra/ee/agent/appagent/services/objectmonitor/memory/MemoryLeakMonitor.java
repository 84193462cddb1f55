package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.TrackedReference;

import java.util.ArrayList;
import java.util.List;

/**
 * What the scan of the sampled collections reports to and takes its samples from.
 */
public interface MemoryLeakMonitor {
    void log(String message);

    /** The scan has looked at every sample. */
    void onScanComplete();

    boolean isScanEnabled();

    /** No more samples will come. */
    boolean isTrackingComplete();

    /** Adds the samples taken since the last call, as one list, to the given stores. */
    void drainTrackedStores(List<ArrayList<TrackedReference>> stores);
}
