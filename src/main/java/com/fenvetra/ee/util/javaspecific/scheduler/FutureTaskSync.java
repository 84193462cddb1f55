package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.Logger2;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.AbstractQueuedSynchronizer;

/**
 * Synchronization control for a future task. Runs the underlying callable at
 * most once, keeps its result or exception, supports cancellation and reports
 * completion to its owner.
 */
final class FutureTaskSync extends AbstractQueuedSynchronizer {
    /** State value representing that task is running */
    private static final int RUNNING = 1;
    /** State value representing that task ran */
    private static final int COMPLETED = 2;
    /** State value representing that task was cancelled */
    private static final int CANCELLED = 4;

    /** The underlying callable */
    private final Callable callable;
    /** The result to return from get() */
    private Object result;
    /** The exception to throw from get() */
    private Throwable exception;

    private Logger2 logger;

    /**
     * The thread running task. When nulled after set/cancel, this indicates
     * that the results are accessible. Must be volatile, to ensure visibility
     * upon completion.
     */
    private volatile Thread runner;

    /**
     * Template base to report done events to.
     */
    final FutureTaskBase owner;

    private final static String[] messages = {decode(""), decode(""), decode("")};

    /** Reverses the XOR masking applied to the stored string constants. */
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 61;
                    break;
                case 1:
                    mask = 91;
                    break;
                case 2:
                    mask = 55;
                    break;
                case 3:
                    mask = 44;
                    break;
                default:
                    mask = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    FutureTaskSync(FutureTaskBase task, Callable callable) {
        owner = task;
        this.callable = callable;
    }

    private boolean isDoneState(int state) {
        return (state & (COMPLETED | CANCELLED)) != 0;
    }

    /**
     * Implements AQS base acquire to succeed if ran or cancelled
     */
    @Override
    protected int tryAcquireShared(int ignore) {
        return isDone() ? 1 : -1;
    }

    /**
     * Implements AQS base release to always signal after setting final done
     * status by nulling runner thread.
     */
    @Override
    protected boolean tryReleaseShared(int ignore) {
        runner = null;
        return true;
    }

    /**
     * Returns true if the task was cancelled.
     */
    boolean isCancelled() {
        return getState() == CANCELLED;
    }

    /**
     * Returns true if the task ran or was cancelled and the runner thread is
     * cleared.
     */
    boolean isDone() {
        return isDoneState(getState()) && runner == null;
    }

    /**
     * Blocks until get completes, then returns result or throws exception.
     */
    Object get() throws InterruptedException, ExecutionException {
        acquireSharedInterruptibly(0);
        if (getState() == CANCELLED) {
            throw new CancellationException();
        } else if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }

    /**
     * Blocks until task completes or timeout expires, then returns result or
     * throws exception.
     */
    Object get(long nanosTimeout) throws InterruptedException,
                                 ExecutionException, TimeoutException {
        if (!tryAcquireSharedNanos(0, nanosTimeout)) {
            throw new TimeoutException();
        }
        if (getState() == CANCELLED) {
            throw new CancellationException();
        } else if (exception != null) {
            throw new ExecutionException(exception);
        }
        return result;
    }

    /**
     * Transitions to the completed state with the given result.
     */
    void set(Object v) {
        boolean finished;
        do {
            int s = getState();
            if (isDoneState(s)) {
                return;
            }
            finished = compareAndSetState(s, COMPLETED);
        } while (!finished);
        result = v;
        releaseShared(0);
        owner.done();
    }

    /**
     * Transitions to the completed state with throwable as reason.
     */
    void setException(Throwable t) {
        boolean finished;
        do {
            int s = getState();
            if (isDoneState(s)) {
                return;
            }
            finished = compareAndSetState(s, COMPLETED);
        } while (!finished);
        exception = t;
        result = null;
        releaseShared(0);
        owner.done();
    }

    /**
     * Attempts to cancel, given permission and allowance of interrupting
     * running task, plus optional wait for the running task to finish if
     * not interrupted.
     */
    boolean cancel(boolean mayInterruptIfRunning, int maxTime) {
        boolean completed;
        do {
            int s = getState();
            if (isDoneState(s))
                return false;
            completed = compareAndSetState(s, CANCELLED);
        } while (!completed);

        if (mayInterruptIfRunning || maxTime > 0) {
            Thread r = runner;
            if (r != null) {
                if (mayInterruptIfRunning) {
                    r.interrupt();
                    releaseShared(0);
                    owner.done();
                    return true;
                } else { // instead of interrupting, wait up to maxTime
                    // for the running task to finish
                    try {
                        r.join(maxTime);
                    } catch (InterruptedException ie) {
                        return false;
                    }
                }
            }
        }
        releaseShared(0);
        owner.done();
        return true;
    }

    void run() {
        if (!compareAndSetState(0, RUNNING)) {
            return;
        }
        try {
            runner = Thread.currentThread();
            set(callable.call());
        } catch (Throwable ex) {
            setException(ex);
        }
    }

    /**
     * This is basically a "retriable" version of run: the callable's value is
     * ignored and the state is reset afterwards.
     */
    boolean runAndReset() {
        if (!compareAndSetState(0, RUNNING)) {
            if (logger != null && logger.isTraceEnabled()) {
                logger.trace(String.format(messages[1], this.toString()));
            }
            return false;
        }
        try {
            runner = Thread.currentThread();
            callable.call(); // ignore value
            runner = null;
            return compareAndSetState(RUNNING, 0);
        } catch (Throwable ex) {
            setException(ex);
            return false;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(messages[2], this.getState()));
        Object callableResult = getCallableResult();
        if (callableResult  != null ) {
        	builder.append(callableResult.toString());
        } else {
        	builder.append(callable.toString());
        }
        return builder.toString();
    }
    
    private Object getCallableResult() {
    	Object res = null;
        try {
			Field f = callable.getClass().getDeclaredField(messages[0]);
	    	f.setAccessible(true);
	    	res = f.get(callable);
		} catch (Exception e) {
			if (logger != null) {
				logger.error(e.toString(), e);
			}
		}
    	return res;
    }

    void setLogger(Logger2 logger) {
        this.logger = logger;
    }
}
