package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Number and total time of the repeats of one exit call within a snapshot.
 */
class ExitCallStats {
    int count;
    int timeTakenInMillis;

    ExitCallStats(SnapshotOptions options) {
    }

    void record(int timeTaken) {
        count++;
        timeTakenInMillis += timeTaken;
    }
}
