package com.fenvetra.ee.agent.appagent.services.objectmonitor;

/**
 * Decides which changes in the growth of a tracked object are worth telling: each returns true
 * only when the object's state changes.
 */
public interface ObjectFilter {
    /** The object was seen growing; true if it was not growing before. */
    boolean onGrowthDetected(long id);

    /** The object was seen not growing; true if it was growing before. */
    boolean onGrowthStopped(long id);
}
