/*
 * An immutable set of thread measurements. The no-argument constructor marks the snapshot
 * unavailable with every value zero. The six-argument constructor marks it available and stores
 * the values as given.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/** The thread resources a transaction used: CPU and user time, blocked and waited time and counts. */
public class ResourceUsageSnapshot {
    /**
     * Tells a real measurement of zero apart from no measurement at all, so readers check it
     * before using the values.
     */
    private final boolean available;
    private final long cpuTime;
    private final long userTime;
    private final long blockedTime;
    private final long waitedTime;
    private final long blockedCount;
    private final long waitedCount;

    /** A snapshot with no measurements. */
    public ResourceUsageSnapshot() {
        // Every value is zero here, so only isAvailable separates this snapshot from a measured
        // one whose values happen to be zero.
        this.available = false;
        this.cpuTime = 0L;
        this.userTime = 0L;
        this.blockedTime = 0L;
        this.waitedTime = 0L;
        this.blockedCount = 0L;
        this.waitedCount = 0L;
    }

    public ResourceUsageSnapshot(long cpuTime, long userTime, long blockedTime, long waitedTime, long blockedCount, long waitedCount) {
        // Each value is stored exactly as passed in, with no range checks, so negative or
        // overflowed values pass through unchanged.
        this.available = true;
        this.cpuTime = cpuTime;
        this.userTime = userTime;
        this.blockedTime = blockedTime;
        this.waitedTime = waitedTime;
        this.blockedCount = blockedCount;
        this.waitedCount = waitedCount;
    }

    public boolean isAvailable() {
        return available;
    }

    public long getBlockedCount() {
        return blockedCount;
    }

    public long getBlockedTime() {
        return blockedTime;
    }

    public long getCpuTime() {
        return cpuTime;
    }

    public long getUserTime() {
        return userTime;
    }

    public long getWaitedCount() {
        return waitedCount;
    }

    public long getWaitedTime() {
        return waitedTime;
    }
}
