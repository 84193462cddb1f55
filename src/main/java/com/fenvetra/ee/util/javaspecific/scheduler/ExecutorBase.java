/*
 * Turns agent scheduling calls into calls on a ScheduledExecutorService, wrapping each task in a
 * MeasuredRunnable built with this scheduler and the logger current at that moment. Repeating
 * schedules are remembered in a map keyed by task so that remove can cancel them; one-shot
 * schedules are not remembered. Every result is cast to ScheduledTask, so the delegate must return
 * futures of that type.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Schedules agent tasks on a pool. Each task runs inside a {@link MeasuredRunnable}, which logs
 * what it throws and reports its time to the measurer, if any.
 */
abstract class ExecutorBase implements TaskScheduler {

    protected final ScheduledExecutorService delegate;
    protected volatile Logger2 logger;
    /**
     * Holds one future per task: scheduling the same task again replaces the earlier entry, so
     * remove reaches only the latest one.
     */
    private final ConcurrentHashMap<PeriodicTask, ScheduledFuture<?>> handles =
            new ConcurrentHashMap<PeriodicTask, ScheduledFuture<?>>();

    ExecutorBase(ScheduledExecutorService delegate, Logger2 logger) {
        this.delegate = delegate;
        this.logger = logger;
    }

    protected abstract IAgentRunnableMeasurer getMeasurer();

    private ScheduledTask track(PeriodicTask task, ScheduledFuture<?> future) {
        handles.put(task, future);
        // The cast throws ClassCastException if the delegate's future does not implement
        // ScheduledTask.
        return (ScheduledTask) future;
    }

    @Override
    public ScheduledTask schedule(PeriodicTask task, long delay, AgentTimeUnit unit) {
        // This one-shot future is not tracked, so remove cannot cancel it.
        return (ScheduledTask) delegate.schedule(new MeasuredRunnable(this, logger, task), delay, unit.toTimeUnit());
    }

    @Override
    public ScheduledTask schedule(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    @Override
    public ScheduledTask scheduleAtFixedRate(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return track(task, delegate.scheduleAtFixedRate(new MeasuredRunnable(this, logger, task),
                initialDelay, period, unit.toTimeUnit()));
    }

    @Override
    public ScheduledTask scheduleWithFixedDelay(PeriodicTask task, long initialDelay, long delay, AgentTimeUnit unit) {
        return track(task, delegate.scheduleWithFixedDelay(new MeasuredRunnable(this, logger, task),
                initialDelay, delay, unit.toTimeUnit()));
    }

    /** Cancels the last repeating scheduling of the task and takes it off the queue. */
    public boolean remove(PeriodicTask task) {
        ScheduledFuture<?> future = handles.remove(task);
        if (future == null) {
            return false;
        }
        future.cancel(false);
        // cancel(false) lets a pass that is already running finish; when the delegate is a
        // WorkerPool, it is also asked to drop the cancelled future from its queue.
        if (delegate instanceof WorkerPool) {
            ((WorkerPool) delegate).remove2((Runnable) future);
        }
        return true;
    }
}
