/*
 * getExcludedTime always returns zero, whatever happened before the call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ExcludedTimeTracker {
    public long getExcludedTime() {
        return 0;
    }
}
