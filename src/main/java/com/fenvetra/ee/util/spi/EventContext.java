package com.fenvetra.ee.util.spi;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.javaspecific.scheduler.MeasurerProvider;
import com.fenvetra.ee.util.logging.Logger2;

/** A {@link TaskScheduler} that can also run tasks at once, drop them, and be stopped. */
public interface EventContext extends TaskScheduler {

    boolean submit(PeriodicTask task);

    /** Drops a task from the queue of tasks not yet started. */
    boolean remove(PeriodicTask task);

    default boolean removeTask(PeriodicTask task) {
        return remove(task);
    }

    default ScheduledTask scheduleTask(PeriodicTask task, long initialDelay, long period, AgentTimeUnit unit) {
        return scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    void setLogger(Logger2 logger);

    void stop();

    void setCoreSize(int coreSize);

    void flush();

    void setMeasurerSource(MeasurerProvider source);

    /** Drops from the queue the tasks that were cancelled before they ran. */
    void purge();
}
