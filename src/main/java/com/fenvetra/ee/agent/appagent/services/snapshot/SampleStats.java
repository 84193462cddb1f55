/*
 * Counts the samples taken for one snapshot; the atomic counter lets several threads add samples
 * and read the total without a lock.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The call stack collections of one snapshot.
 */
public class SampleStats {
    private final AtomicInteger samples = new AtomicInteger();

    void addSample() {
        this.samples.incrementAndGet();
    }

    public int getSampleCount() {
        return this.samples.get();
    }
}
