/*
 * Snapshot counters: current snapshots, which go up and down, completed snapshots by transaction
 * and policy name, and call-stack samples taken or dropped.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Counters kept about snapshots and call-stack samples.
 */
public interface SnapshotStats {
    void incrementNumberOfCurrentSnapshots();

    void decrementNumberOfCurrentSnapshots();

    void incrementCompletedShapshots(String txName, String actualPolicyname);

    void incrementDroppedCallstackSamples();

    void incrementCallstackSamplesTaken();

    void resetCounts();
}
