package com.fenvetra.ee.agent.appagent.services.gcvisibility;

import com.fenvetra.ee.agent.appagent.MapEvent;

/**
 * Follows garbage collection events and tells whether one should be passed on.
 */
public interface GcVisibilityTracker {
    boolean update(long startTime, long endTime, MapEvent event);
}
