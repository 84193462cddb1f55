package com.fenvetra.ee.util.spi;

import com.fenvetra.ee.util.logging.Logger2;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

/** A handle on a task given to a {@link TaskScheduler}. */
public interface ScheduledTask extends IAgentScheduledFuture {

    boolean cancel(boolean mayInterruptIfRunning);

    /** Cancels the task and waits up to maxTime milliseconds for a run in progress to end. */
    boolean cancelAndWait(int maxTime);

    boolean isCancelled();

    boolean isDone();

    /** Waits up to timeoutMillis for the task to end and gives its result. */
    Object get(long timeoutMillis) throws InterruptedException, ExecutionException, TimeoutException;

    /** A disabled task stays scheduled but its runs are skipped. */
    void setEnabled(boolean enabled);

    void setLogger(Logger2 logger);
}
