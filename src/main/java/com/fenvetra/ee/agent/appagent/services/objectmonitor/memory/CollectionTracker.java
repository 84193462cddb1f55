package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.TrackingListener;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionMemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.ConfigTask;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.TrackedReference;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.WeakRefCollector;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One run of collection tracking: samples the collections made while it runs and scans the samples
 * for collections that keep growing; tells its listener when the scan has ended.
 */
public class CollectionTracker implements MemoryLeakMonitor {
    private static final Logger logger = Logger.getLogger(CollectionTracker.class.getName());

    private final TrackingListener listener;
    private volatile WeakRefCollector sampler;
    private volatile CollectionMemoryMonitor scanner;
    private volatile boolean stopped;

    public CollectionTracker(TrackingListener listener) {
        this.listener = listener;
    }

    /**
     * @param maxSamples      the most samples the operation asked for (the sampler keeps its own bounds)
     * @param interval        minutes of sampling before the scan starts
     * @param dumpStackTraces whether the place each sampled collection was made at is kept
     */
    public void start(int maxSamples, int interval, boolean dumpStackTraces) {
        ConfigTask.captureStackTraces = dumpStackTraces;
        sampler = new WeakRefCollector();
        scanner = new CollectionMemoryMonitor(logger, this);
        scanner.scheduleScan(interval);
    }

    public WeakRefCollector getSampler() {
        return sampler;
    }

    /** Runs a pass of the scan now over the samples gathered so far. */
    public void flush() {
        CollectionMemoryMonitor current = scanner;
        if (current != null) {
            current.run();
        }
    }

    public void stop() {
        stopped = true;
        if (scanner != null) {
            scanner.stop(null);
        }
        if (sampler != null) {
            sampler.close();
        }
    }

    @Override
    public void log(String message) {
        logger.info(message);
    }

    @Override
    public void onScanComplete() {
        if (sampler != null) {
            sampler.close();
        }
        listener.onTrackingComplete();
    }

    @Override
    public boolean isScanEnabled() {
        return !stopped;
    }

    @Override
    public boolean isTrackingComplete() {
        return sampler == null || sampler.isClosed();
    }

    @Override
    public void drainTrackedStores(List<ArrayList<TrackedReference>> stores) {
        if (sampler != null) {
            stores.add(new ArrayList<TrackedReference>(Arrays.asList(sampler.drainPending())));
        }
    }
}
