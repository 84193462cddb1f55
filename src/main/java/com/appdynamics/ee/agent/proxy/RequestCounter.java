package com.appdynamics.ee.agent.proxy;

/**
 * Counts the requests that a diagnostic session has seen.
 */
public interface RequestCounter {
    long getCurrentTimestamp();

    void recordCount(long sessionId, long timestamp);
}
