/*
 * Takes an elapsed value through recordElapsed and keeps nothing, so it holds no state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class ElapsedTimeTracker {
    /**
     * The body is empty, so any value, zero or negative included, leaves nothing changed.
     */
    public void recordElapsed(long arg0) {
    }
}
