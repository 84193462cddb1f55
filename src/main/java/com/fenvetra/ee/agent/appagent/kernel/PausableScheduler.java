/*
 * Wraps another TaskScheduler: every task it schedules is recorded, and pause and resume switch
 * the enabled flag of all recorded tasks under this object's lock. A task is recorded only after
 * the wrapped scheduler returns it. Finished or cancelled tasks are dropped from the record the
 * next time pause or resume walks it.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Schedules the periodic work of the agent's runtime on the agent's scheduler and can pause it: while
 * the agent is turned off the tasks stay scheduled but their runs are skipped, and they run again once
 * the scheduler is resumed. Tasks scheduled while paused start paused.
 */
public class PausableScheduler implements TaskScheduler {
    private final TaskScheduler scheduler;
    private final List<ScheduledTask> tasks = new ArrayList<ScheduledTask>();
    /**
     * Read and written only in synchronized methods, so track sees the state that pause or resume
     * last set.
     */
    private boolean paused;

    public PausableScheduler(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public synchronized void pause() {
        this.paused = true;
        setEnabled(false);
    }

    public synchronized void resume() {
        this.paused = false;
        setEnabled(true);
    }

    public synchronized boolean isPaused() {
        return this.paused;
    }

    /**
     * Called only from pause and resume, which hold the lock the list needs; removing through the
     * iterator avoids a ConcurrentModificationException.
     */
    private void setEnabled(boolean enabled) {
        for (Iterator<ScheduledTask> it = this.tasks.iterator(); it.hasNext(); ) {
            ScheduledTask task = it.next();
            if (task.isCancelled() || task.isDone()) {
                it.remove();
            } else {
                task.setEnabled(enabled);
            }
        }
    }

    /**
     * A null from the wrapped scheduler is returned unrecorded; a task made while paused is
     * disabled at once, and a later resume enables it.
     */
    private synchronized ScheduledTask track(ScheduledTask task) {
        if (task != null) {
            this.tasks.add(task);
            if (this.paused) {
                task.setEnabled(false);
            }
        }
        return task;
    }

    /**
     * Each schedule variant has this shape: delegate to the wrapped scheduler, then record the
     * result.
     */
    @Override
    public ScheduledTask schedule(PeriodicTask task, long delay, AgentTimeUnit unit) {
        return track(this.scheduler.schedule(task, delay, unit));
    }

    @Override
    public ScheduledTask schedule(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return track(this.scheduler.schedule(task, initialDelay, period, unit));
    }

    @Override
    public ScheduledTask scheduleAtFixedRate(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return track(this.scheduler.scheduleAtFixedRate(task, initialDelay, period, unit));
    }

    @Override
    public ScheduledTask scheduleWithFixedDelay(PeriodicTask task, long initialDelay, long delay, AgentTimeUnit unit) {
        return track(this.scheduler.scheduleWithFixedDelay(task, initialDelay, delay, unit));
    }
}
