package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The sampling state of one time-based snapshot session: when the next sample is due.
 */
class SampleWindow {
    long nextSampleTime;

    SampleWindow(long startTime) {
        this.nextSampleTime = startTime;
    }
}
