package com.fenvetra.ee.agent.appagent.services.gcvisibility;

/**
 * Told of each garbage collection event that the tracker passes on.
 */
public interface GcVisibilityListener {
    void onGcEvent(GcVisibilityTracker tracker);
}
