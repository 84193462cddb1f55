/*
 * Gives a call's socket and outcome metrics. Every getter returns zero and both has-checks return
 * false, so no recorded value can be read through it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class CallContext {
    public int getSocketReadCount() {
        return 0;
    }

    public long getSocketReadTime() {
        return 0;
    }

    public int getSocketWriteCount() {
        return 0;
    }

    public long getSocketWriteTime() {
        return 0;
    }

    /**
     * The false from hasMetrics and hasSocketMetrics agrees with the zero values the getters
     * return.
     */
    public boolean hasMetrics() {
        return false;
    }

    public boolean hasSocketMetrics() {
        return false;
    }

    public long getFailureValue() {
        return 0;
    }

    public long getRetryValue() {
        return 0;
    }

    public long getSlowValue() {
        return 0;
    }

    public long getSocketReadBytes() {
        return 0;
    }

    public long getSocketWriteBytes() {
        return 0;
    }

    public long getStallValue() {
        return 0;
    }

    public long getSuccessValue() {
        return 0;
    }

    public long getWarningValue() {
        return 0;
    }
}
