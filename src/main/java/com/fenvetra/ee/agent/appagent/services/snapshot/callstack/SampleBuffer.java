package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.util.spi.StackSample;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack samples a sampler took during one run, kept together so that they are stored as one.
 */
final class SampleBuffer implements StackSample {
    private final List<CallStackSnapshot> samples = new ArrayList<CallStackSnapshot>();

    /**
     * @param first a sample to start with, or null
     */
    SampleBuffer(CallStackSnapshot first) {
        if (first != null) {
            samples.add(first);
        }
    }

    synchronized void add(CallStackSnapshot sample) {
        samples.add(sample);
    }

    synchronized void clear() {
        samples.clear();
    }

    synchronized List<CallStackSnapshot> getSamples() {
        return new ArrayList<CallStackSnapshot>(samples);
    }
}
