package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.concurrent.atomic.LongAdder;

/**
 * The usage counters of a transaction context, kept while diagnostic usage counting is on: how many of its call
 * graph entries were taken as snapshottable and how many were not.
 */
public class SnapshotUsageCounters {

    private final LongAdder snapshotCounter = new LongAdder();
    private final LongAdder nonSnapshotCounter = new LongAdder();

    public LongAdder getSnapshotCounter() {
        return snapshotCounter;
    }

    public LongAdder getNonSnapshotCounter() {
        return nonSnapshotCounter;
    }
}
