/*
 * Stores size samples in the inherited SampleStats history, which supplies the growth rate and
 * latest value, and logs each sample at trace level.
 */
package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.Logger2;

/** Tracks the size of one object over time. */
public class SizeTracker extends SampleStats {

    private final Logger2 logger;

    public SizeTracker(String name, int maxSamples, Logger2 logger) {
        super(name, maxSamples);
        this.logger = logger;
    }

    public void record(long time, long size) {
        // The sample is stored before logging is checked, so it is kept whether or not a logger is
        // set.
        addSample(time, size);
        if (logger != null && logger.isTraceEnabled()) {
            logger.trace(getName() + " size " + size + " at " + time);
        }
    }
}
