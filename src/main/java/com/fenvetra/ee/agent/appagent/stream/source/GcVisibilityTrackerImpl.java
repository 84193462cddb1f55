package com.fenvetra.ee.agent.appagent.stream.source;

import com.fenvetra.ee.agent.appagent.MapEvent;
import com.fenvetra.ee.agent.appagent.services.gcvisibility.GcVisibilityTracker;

/**
 * Passes on a collection event only once: an event that ends no later than the last one passed
 * on has already been seen.
 */
public class GcVisibilityTrackerImpl implements GcVisibilityTracker {
    private long lastEndTime = Long.MIN_VALUE;

    @Override
    public synchronized boolean update(long startTime, long endTime, MapEvent event) {
        if (endTime < startTime || endTime <= this.lastEndTime) {
            return false;
        }
        this.lastEndTime = endTime;
        return true;
    }
}
