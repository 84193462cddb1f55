package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Per-transaction counts of one exit call (keyed by exit call type and identifier in the request data
 * store): how often it was called, how often while a snapshot was taken, its total duration and its call
 * depth.
 */
public class ExitCallMetrics {
    private int calledCount;
    private int snapshotCalledCount;
    private int totalDuration;
    private int depth;

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void incrementCalledCount() {
        calledCount++;
    }

    public void incrementSnapshotCalledCount() {
        snapshotCalledCount++;
    }

    public void setCalledCount(int calledCount) {
        this.calledCount = calledCount;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setSnapshotCalledCount(int snapshotCalledCount) {
        this.snapshotCalledCount = snapshotCalledCount;
    }
}
