package com.fenvetra.ee.agent.appagent.services.objectmonitor;

/**
 * Told when a collection tracking run has finished.
 */
public interface TrackingListener {
    void onTrackingComplete();
}
