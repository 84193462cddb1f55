package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Run each minute: opens a new minute for the time-based sampler's count of samples taken.
 */
class TimeRecorder implements PeriodicTask {
    private final TimeBasedSnapshotSampler sampler;

    TimeRecorder(TimeBasedSnapshotSampler sampler) {
        this.sampler = sampler;
    }

    @Override
    public void run() {
        TimeBasedSnapshotSampler.getCounter(sampler).set(0);
    }
}
