/*
 * Exposes snapshot state for management: detail mode is the one setting that can be written,
 * beside SQL display, minimum call durations for sampling, counts of snapshots and call stack
 * samples, and a reset of those counts.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

public interface SnapshotInfoProviderMBean {
    void setDetailMode(boolean newValue);

    boolean isDetailMode();

    boolean isShowRawSQL();

    int getMinDurationForJDBCCallSample();

    int getMinDurationForJDBCResultSetIterationSample();

    int getMinDurationForCustomActivityHandOffCallSample();

    boolean isShouldOptimizeCustomActivityHandOffCallForSampling();

    int getNumberOfShapshotsCurrentlyRunning();

    int getNumberOfSnapshotsCompleted();

    int getNumberOfDroppedCallstackSamples();

    int getNumberOfCallstackSamplesTaken();

    String getNumberOfSnapshotsCompletedByTransaction();

    String getNumberOfSnapshotsCompletedByPolicy();

    void resetCounts();
}
