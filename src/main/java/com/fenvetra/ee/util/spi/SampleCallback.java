package com.fenvetra.ee.util.spi;

/** Receives a sample of the current thread's CPU usage. */
public interface SampleCallback {

    /**
     * @param cpuTimeNanos the thread's CPU time in nanoseconds, -1 if unknown
     * @param userTimeNanos the thread's user-mode CPU time in nanoseconds, -1 if unknown
     * @param wallTimeMillis the time of the sample, in milliseconds
     */
    void onSample(long cpuTimeNanos, long userTimeNanos, long wallTimeMillis);
}
