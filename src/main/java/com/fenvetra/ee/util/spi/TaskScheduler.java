/*
 * Gives agent tasks to a scheduler, either once after a delay or repeatedly after an initial delay
 * with a period or a gap between runs in a given unit. Each call returns a ScheduledTask handle
 * for the scheduled work.
 */
package com.fenvetra.ee.util.spi;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/** Runs agent tasks once after a delay or again and again at a fixed rate. */
public interface TaskScheduler {

    ScheduledTask schedule(PeriodicTask task, long delay, AgentTimeUnit unit);

    ScheduledTask schedule(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit);

    ScheduledTask scheduleAtFixedRate(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit);

    ScheduledTask scheduleWithFixedDelay(PeriodicTask task, long initialDelay, long delay, AgentTimeUnit unit);

    /**
     * scheduleRepeating and schedulePeriodic both forward to scheduleAtFixedRate, so the
     * fixed-rate behaviour of an implementation governs all three.
     */
    default ScheduledTask scheduleRepeating(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    default ScheduledTask schedulePeriodic(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return scheduleAtFixedRate(task, initialDelay, period, unit);
    }
}
