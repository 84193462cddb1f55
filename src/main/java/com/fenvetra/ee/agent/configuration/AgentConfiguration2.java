/*
 * Adds a mutable data-gathering flag to the agent configuration and makes the configuration itself
 * a TaskScheduler. Every scheduling call and all four scheduler getters go to the one scheduler
 * passed to the constructor, so whichever entry point callers use, their tasks share that
 * scheduler.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentSettings;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

/**
 * The configuration instance that the kernel injects into the services. It schedules on the
 * agent's scheduler, and tells whether data gathering is turned off.
 */
public class AgentConfiguration2 extends AgentConfiguration implements TaskScheduler {
    /**
     * Volatile, so a change made on one thread is seen by threads reading it without locking; it
     * starts false, meaning gathering is on.
     */
    private volatile boolean dataGatheringDisabled;

    public AgentConfiguration2(AgentSettings settings, EventContext scheduler) {
        super(settings, scheduler);
    }

    /**
     * Returns the inherited scheduler itself, so work scheduled through this getter or any of the
     * three below runs on the same scheduler.
     */
    public TaskScheduler getCollectionScheduler() {
        return scheduler;
    }

    public TaskScheduler getProcessingScheduler() {
        return scheduler;
    }

    public TaskScheduler getSchedulerService() {
        return scheduler;
    }

    public TaskScheduler getTimerService() {
        return scheduler;
    }

    public boolean isDataGatheringDisabled() {
        return dataGatheringDisabled;
    }

    public void setDataGatheringDisabled(boolean disabled) {
        this.dataGatheringDisabled = disabled;
    }

    /**
     * Each schedule method forwards its arguments unchanged and returns the scheduler's handle,
     * adding no checks of its own.
     */
    @Override
    public ScheduledTask schedule(PeriodicTask task, long delay, AgentTimeUnit unit) {
        return scheduler.schedule(task, delay, unit);
    }

    @Override
    public ScheduledTask schedule(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return scheduler.schedule(task, initialDelay, period, unit);
    }

    @Override
    public ScheduledTask scheduleAtFixedRate(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return scheduler.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    @Override
    public ScheduledTask scheduleWithFixedDelay(PeriodicTask task, long initialDelay, long delay, AgentTimeUnit unit) {
        return scheduler.scheduleWithFixedDelay(task, initialDelay, delay, unit);
    }
}
