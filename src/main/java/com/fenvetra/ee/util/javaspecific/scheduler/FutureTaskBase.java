/*
 * Builds a RunnableFuture whose state, cancelling, waiting and results are all handed to a
 * FutureTaskSync made from the callable. An enabled flag lets run and runAndReset skip the work
 * without cancelling the task. Timed gets convert their timeout to nanoseconds before they ask the
 * sync.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ScheduledTask;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** A cancellable computation whose state is kept by a {@link FutureTaskSync}. */
class FutureTaskBase<V> implements RunnableFuture<V>, ScheduledTask {

    protected final Callable<V> callable;
    protected volatile Logger2 logger;
    private final FutureTaskSync sync;
    private volatile boolean enabled = true;

    FutureTaskBase(Callable<V> callable) {
        if (callable == null) {
            throw new NullPointerException();
        }
        this.callable = callable;
        this.sync = new FutureTaskSync(this, callable);
    }

    @SuppressWarnings("unchecked")
    FutureTaskBase(Runnable runnable, Object result) {
        // The runnable is wrapped as a callable that runs it and then returns result.
        this((Callable<V>) Executors.callable(runnable, result));
    }

    @Override
    public boolean isCancelled() {
        return sync.isCancelled();
    }

    @Override
    public boolean isDone() {
        return sync.isDone();
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Passes 0 as the time, where cancelAndWait passes its maxTime and false for interruption.
        return sync.cancel(mayInterruptIfRunning, 0);
    }

    @Override
    public boolean cancelAndWait(int maxTime) {
        return sync.cancel(false, maxTime);
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get() throws InterruptedException, ExecutionException {
        return (V) sync.get();
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return (V) sync.get(unit.toNanos(timeout));
    }

    @Override
    public Object get(long timeoutMillis) throws InterruptedException, ExecutionException, TimeoutException {
        // For example, 500 milliseconds becomes 500,000,000 nanoseconds on its way to the sync.
        return get(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setLogger(Logger2 logger) {
        this.logger = logger;
        sync.setLogger(logger);
    }

    /** Called once the task is done, cancelled or failed. */
    protected void done() {
    }

    @Override
    public void run() {
        // When disabled, the call returns at once and the sync is not touched, so the task stays
        // neither done nor cancelled.
        if (enabled) {
            sync.run();
        }
    }

    /** Runs the task without setting a result, so that it can run again; false if it failed or was cancelled. */
    protected boolean runAndReset() {
        // When disabled, the pass is skipped and the answer is whether the task is still
        // uncancelled, so a disabled but uncancelled task reports true.
        return enabled ? sync.runAndReset() : !sync.isCancelled();
    }
}
