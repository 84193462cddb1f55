/*
 * Runs tasks on a set of PoolWorker threads that pull from a blocking queue, with the state in
 * this class only moving upward towards TERMINATED. mainLock guards the worker set, the size
 * changes and the state changes, and its termination condition wakes awaitTermination. nextTask
 * hands out work and returns null when a worker should end; workerDone drops a worker and, when
 * none are left, calls tryTerminate. Subclasses must supply execute and remove2, and may override
 * the beforeExecute, afterExecute and terminated hooks.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A pool of {@link PoolWorker} threads that take tasks from a work queue.
 * The pool runs (0), is shut down (1: queued tasks still run), stopped (2) or terminated (3).
 */
abstract class WorkerPool extends AbstractExecutorService {

    static final int RUNNING = 0;
    static final int SHUTDOWN = 1;
    static final int STOP = 2;
    static final int TERMINATED = 3;

    /**
     * Read without the lock in nextTask and the state queries; in this class it is only written
     * with mainLock held.
     */
    volatile int state = RUNNING;
    protected final BlockingQueue<Runnable> workQueue;
    private final ReentrantLock mainLock = new ReentrantLock();
    private final Condition termination = mainLock.newCondition();
    /**
     * Guarded by mainLock; it holds each worker whose thread the factory actually created.
     */
    private final HashSet<PoolWorker> workers = new HashSet<PoolWorker>();
    /**
     * Can be raised or lowered at any time; nextTask compares poolSize with it on every pass.
     */
    private volatile int corePoolSize;
    private final int maximumPoolSize;
    /**
     * The longest time a worker above the core count waits for a task, kept in nanoseconds.
     */
    private final long keepAliveNanos;
    /**
     * Changed only under mainLock, but read without it by getPoolSize and by the checks that
     * decide whether to start or end threads.
     */
    private volatile int poolSize;
    private final ThreadFactory threadFactory;
    /**
     * Null means reject throws RejectedExecutionException itself.
     */
    private final RejectedExecutionHandler handler;
    private volatile Logger2 logger;

    WorkerPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
               BlockingQueue<Runnable> workQueue) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, Executors.defaultThreadFactory(), null);
    }

    WorkerPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
               BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, null);
    }

    WorkerPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
               BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        this(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, Executors.defaultThreadFactory(), handler);
    }

    WorkerPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
               BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        // For example, core 2 with max 1 fails here, as do max 0 and a negative keep-alive; core 0
        // with max 1 is allowed.
        if (corePoolSize < 0 || maximumPoolSize <= 0 || maximumPoolSize < corePoolSize || keepAliveTime < 0) {
            throw new IllegalArgumentException();
        }
        if (workQueue == null || threadFactory == null) {
            throw new NullPointerException();
        }
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        // unit is dereferenced here, so a null unit throws NullPointerException after the other
        // checks have passed.
        this.keepAliveNanos = unit.toNanos(keepAliveTime);
        this.workQueue = workQueue;
        this.threadFactory = threadFactory;
        this.handler = handler;
    }

    /** Takes a task out of the queue if it is there. */
    public abstract boolean remove2(Runnable task);

    public void setLogger(Logger2 logger) {
        this.logger = logger;
    }

    static Logger2 getLogger(WorkerPool pool) {
        return pool.logger;
    }

    public BlockingQueue<Runnable> getQueue() {
        return workQueue;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public void setCorePoolSize(int corePoolSize) {
        if (corePoolSize < 0) {
            throw new IllegalArgumentException();
        }
        this.corePoolSize = corePoolSize;
        // Starts core threads only while tasks are waiting: raising core from 1 to 3 with an empty
        // queue starts none. The loop also stops as soon as prestartCoreThread fails. Lowering the
        // value stops no thread here; extra workers switch to timed polls in nextTask and may end
        // from there.
        while (poolSize < corePoolSize && !workQueue.isEmpty() && prestartCoreThread()) {
            // start threads for the queued tasks
        }
    }

    void setCoreSize(int coreSize) {
        setCorePoolSize(coreSize);
    }

    /** Starts a core thread to wait for work; false if all core threads run already. */
    public boolean prestartCoreThread() {
        Thread t = null;
        mainLock.lock();
        try {
            // The thread is created under the lock so that poolSize and workers change together,
            // but it is started only after unlocking.
            if (poolSize < corePoolSize && state == RUNNING) {
                t = addThread(null);
            }
        } finally {
            mainLock.unlock();
        }
        if (t == null) {
            return false;
        }
        t.start();
        return true;
    }

    /**
     * Every caller here holds mainLock. A null thread from the factory leaves the pool unchanged
     * and is returned as it is.
     */
    private Thread addThread(Runnable firstTask) {
        PoolWorker w = new PoolWorker(this, firstTask);
        Thread t = threadFactory.newThread(w);
        if (t != null) {
            w.thread = t;
            workers.add(w);
            poolSize++;
        }
        return t;
    }

    /** Runs a task as soon as a thread is free; false if the pool turned it away. */
    boolean schedule(Runnable task) {
        try {
            execute(task);
            return true;
        } catch (RejectedExecutionException e) {
            return false;
        }
    }

    /** The next task for a worker, or null when the worker should end. */
    Runnable nextTask() throws InterruptedException {
        // Loops until there is a task to return, or until the worker is allowed to end.
        for (;;) {
            int s = state;
            if (s > SHUTDOWN) {
                return null;
            }
            Runnable r;
            // Once shut down, only what is already queued is taken, without waiting.
            if (s == SHUTDOWN) {
                r = workQueue.poll();
            } else if (poolSize > corePoolSize) {
                r = workQueue.poll(keepAliveNanos, TimeUnit.NANOSECONDS);
            } else {
                // At or below the core size, blocks until a task arrives; an interrupt comes out
                // as InterruptedException.
                r = workQueue.take();
            }
            if (r != null) {
                return r;
            }
            // No task: end only if workerCanExit agrees, otherwise go round again, so a worker
            // whose timed poll ran out but is needed stays.
            if (workerCanExit()) {
                // On its way out of a pool that is shutting down, the worker wakes the other idle
                // workers so they also see the state.
                if (state >= SHUTDOWN) {
                    cancelAll();
                }
                return null;
            }
        }
    }

    private boolean workerCanExit() {
        mainLock.lock();
        try {
            // For example, core 2 with 3 workers lets one leave; core 0 with 1 worker keeps it,
            // since the floor is max(1, core). A pool that is stopping, or shut down with an empty
            // queue, lets every worker go.
            return state >= STOP || (state == SHUTDOWN && workQueue.isEmpty()) || poolSize > Math.max(1, corePoolSize);
        } finally {
            mainLock.unlock();
        }
    }

    void workerDone(PoolWorker w) {
        mainLock.lock();
        try {
            workers.remove(w);
            // The last worker to leave tries to end the pool; the lock is reentrant, so
            // tryTerminate can take it again.
            if (--poolSize == 0) {
                tryTerminate();
            }
        } finally {
            mainLock.unlock();
        }
    }

    protected void beforeExecute(Thread t, Runnable r) {
    }

    protected void afterExecute(Runnable r, Throwable t) {
    }

    protected void terminated() {
    }

    void reject(Runnable task) {
        if (handler == null) {
            throw new RejectedExecutionException(String.valueOf(task));
        }
        // The handler decides what happens, and it receives null in place of the executor.
        handler.rejectedExecution(task, null);
    }

    /** Ends the pool once it is stopped, or shut down with an empty queue, and no worker is left. */
    void tryTerminate() {
        mainLock.lock();
        try {
            // While workers are alive nothing happens; the last workerDone calls back here.
            if (poolSize != 0) {
                return;
            }
            // Shut down but with tasks left and no worker: start one new thread to run the queue
            // instead of terminating.
            if (state == SHUTDOWN && !workQueue.isEmpty()) {
                Thread t = addThread(null);
                if (t != null) {
                    t.start();
                }
                return;
            }
            // A running pool stays running even with no workers.
            if (state == STOP || state == SHUTDOWN) {
                state = TERMINATED;
                // Wakes every awaitTermination waiter; terminated() runs while the lock is still
                // held.
                termination.signalAll();
                terminated();
            }
        } finally {
            mainLock.unlock();
        }
    }

    /** Wakes the idle workers so that they see a shutdown. */
    void cancelAll() {
        mainLock.lock();
        try {
            for (PoolWorker w : workers) {
                w.interruptIfIdle();
            }
        } finally {
            mainLock.unlock();
        }
    }

    /** Drops the tasks that wait in the queue. */
    void flushQueue() {
        // Running workers and the pool state are left as they are.
        workQueue.clear();
    }

    void stopWith(Logger2 logger) {
        // Stops the pool and drops the queued tasks; their count is logged only when debug is on.
        List<Runnable> pending = shutdownNow();
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug("stopped, dropped " + pending.size() + " queued tasks");
        }
    }

    @Override
    public void shutdown() {
        mainLock.lock();
        try {
            // Never moves the state back, so a stopped pool stays STOP.
            if (state < SHUTDOWN) {
                state = SHUTDOWN;
            }
            for (PoolWorker w : workers) {
                w.interruptIfIdle();
            }
            // With no workers at all, this can end the pool at once.
            tryTerminate();
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public List<Runnable> shutdownNow() {
        mainLock.lock();
        try {
            if (state < STOP) {
                state = STOP;
            }
            for (PoolWorker w : workers) {
                w.interruptThread();
            }
            List<Runnable> pending = new ArrayList<Runnable>();
            // drainTo may skip elements that are not yet available, as in a delay queue; the pass
            // over toArray collects the rest, each one only if the remove here succeeded.
            workQueue.drainTo(pending);
            for (Object o : workQueue.toArray()) {
                if (workQueue.remove(o)) {
                    pending.add((Runnable) o);
                }
            }
            // The returned tasks never started; the pool ends once its last worker leaves.
            tryTerminate();
            return pending;
        } finally {
            mainLock.unlock();
        }
    }

    @Override
    public boolean isShutdown() {
        // True from SHUTDOWN onward, including after termination.
        return state != RUNNING;
    }

    boolean isStopping() {
        return state == STOP;
    }

    @Override
    public boolean isTerminated() {
        return state == TERMINATED;
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        // For example, 2 seconds becomes 2,000,000,000 ns; awaitNanos returns the time left, and a
        // value at or below zero ends the wait with false.
        long nanos = unit.toNanos(timeout);
        mainLock.lock();
        try {
            // Loops so that a wakeup before termination waits again for the time remaining.
            while (state != TERMINATED) {
                if (nanos <= 0) {
                    return false;
                }
                nanos = termination.awaitNanos(nanos);
            }
            return true;
        } finally {
            mainLock.unlock();
        }
    }
}
