package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/** Measures the time and CPU time that agent tasks take. */
public interface IAgentRunnableMeasurer {

    boolean isMeasurementStarted(PeriodicTask task);

    long getStartTimeInNanos();

    long getStartCPUTimeInNanos();

    void onAgentRunnableComplete(long startTimeNanos, long startCpuNanos, PeriodicTask task);
}
