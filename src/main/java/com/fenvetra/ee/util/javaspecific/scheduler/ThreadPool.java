package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.collections.bounded.OverflowHandler;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Methods for scheduling tasks for one-shot or periodic execution.
 */
class ThreadPool extends WorkerPool implements ScheduledExecutorService {
    private final static String tag = decode("");

    private final static String[] messages =
    {decode(""), decode(""), decode(""),
     decode(""), decode("")};

    private volatile boolean executeDelayedAfterShutdown;
    private volatile boolean executePeriodicAfterShutdown = true;

    private final static AtomicLong sequence = new AtomicLong(0);
    private volatile Logger2 logger;

    private static ADNanoTimeAdjuster.RunType runType;
    private final static long startMillis = System.currentTimeMillis();
    private NanoTimeClock timeSource;

    static {
        String sysProp = SystemHelper.getSystemProperty(decode(""));
        if (sysProp != null) {
            if (sysProp.equalsIgnoreCase(ADNanoTimeAdjuster.RunType.SYNC.name())) {
                runType = ADNanoTimeAdjuster.RunType.SYNC;
            } else if (sysProp.equalsIgnoreCase(ADNanoTimeAdjuster.RunType.ASYNC.name())) {
                runType = ADNanoTimeAdjuster.RunType.ASYNC;
            }
        }
    }

    /** Reverses the XOR masking applied to the stored string constants. */
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 32;
                    break;
                case 1:
                    mask = 21;
                    break;
                case 2:
                    mask = 25;
                    break;
                case 3:
                    mask = 44;
                    break;
                default:
                    mask = 74;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    final long now() {
        if (timeSource == null) {
            return (long) (System.currentTimeMillis() - startMillis) * 1000000;
        }
        return timeSource.getNanoTime();
    }

    /** Removes the task from the queue if it is a scheduled task. */
    @Override
    public boolean remove2(final Runnable task) {
        if (task instanceof ScheduledTask<?>) {
            return getQueue().remove(task);
        }
        return false;
    }

    /**
     * Main execution method for delayed or periodic tasks. If pool is shut
     * down, rejects the task. Otherwise starts a core thread if fewer than
     * the core size are running and adds the task to the queue, rejecting it
     * if the queue does not accept it.
     */
    private Runnable enqueue(final Runnable task) {
        if (isShutdown()) {
            reject(task);
        } else {
            if (getPoolSize() < getCorePoolSize()) {
                prestartCoreThread();
            }

            BlockingQueue<Runnable> workQueue = super.getQueue();
            if (logger != null && logger.isTraceEnabled()) {
                logger.trace(String.format(messages[4], task, workQueue));
            }
            if (workQueue.offer(task)) {
                return task;
            } else {
                reject(task);
            }
        }
        return null;
    }

    /**
     * Cancels and clears the queue of all tasks that should not be run due to
     * shutdown policy.
     */
    private void cancelOnShutdown() {
        boolean keepPeriodic = isExecutePeriodicAfterShutdown();
        boolean keepDelayed = isExecuteDelayedAfterShutdown();
        if (!keepPeriodic && !keepDelayed) {
            getQueue().clear();
        } else {
            Object[] arr = getQueue().toArray();
            for (Object task : arr) {
                if (task instanceof ScheduledTask<?>) {
                    ScheduledTask<?> rst = (ScheduledTask<?>) task;

                    if (rst.isPeriodic()) {
                        if (!keepDelayed) {
                            rst.cancel(false);
                        }
                    } else {
                        if (!keepPeriodic) {
                            rst.cancel(false);
                        }
                    }
                }
            }
            tryTerminate();
        }
    }

    /**
     * Creates a pool with the given core size and the default thread factory
     * and rejected execution handler.
     * 
     * @param corePoolSize the number of threads to keep in the pool, even if
     *        they are idle.
     */
    public ThreadPool(int corePoolSize) {
        super(corePoolSize, Integer.MAX_VALUE, 0L, TimeUnit.NANOSECONDS,
            new MonitoredBlockingQueue<Runnable>());
    }

    /**
     * Creates a pool with the given core size and thread factory and the
     * default rejected execution handler.
     * 
     * @param corePoolSize the number of threads to keep in the pool, even if
     *        they are idle.
     * @param threadFactory the factory to use when the executor creates a new
     *        thread.
     */
    public ThreadPool(int corePoolSize, 
                      ThreadFactory threadFactory) {
    	
        super(corePoolSize, Integer.MAX_VALUE, 0L, TimeUnit.NANOSECONDS,
            new MonitoredBlockingQueue<Runnable>(), threadFactory);
    }

    /**
     * Creates a pool backed by a bounded queue with the given capacity,
     * bounds policy and overflow handler.
     * 
     * @param corePoolSize the number of threads to keep in the pool, even if
     *        they are idle.
     * @param capacity the capacity of the work queue.
     * @param policy the bounds policy of the work queue.
     * @param overflowHandler the handler of the work queue's overflow.
     * @param threadFactory the factory to use when the executor creates a new
     *        thread.
     */
    public ThreadPool(int corePoolSize, final int capacity, final BoundsPolicy policy, 
    				OverflowHandler overflowHandler, ThreadFactory threadFactory) {
    	
        super(corePoolSize, Integer.MAX_VALUE, 0L, TimeUnit.NANOSECONDS,
            	new MonitoredBlockingQueue<Runnable>(capacity, policy, overflowHandler), threadFactory);
    }

    /**
     * Creates a pool with the given core size and rejected execution handler.
     * 
     * @param corePoolSize the number of threads to keep in the pool, even if
     *        they are idle.
     * @param handler the handler to use when execution is blocked because the
     *        thread bounds and queue capacities are reached.
     */
    public ThreadPool(int corePoolSize, 
                      RejectedExecutionHandler handler) {
    	
        super(corePoolSize, Integer.MAX_VALUE, 0L, TimeUnit.NANOSECONDS,
            new MonitoredBlockingQueue<Runnable>(), handler);
    }

    /**
     * Creates a pool with the given core size, thread factory and rejected
     * execution handler.
     * 
     * @param corePoolSize the number of threads to keep in the pool, even if
     *        they are idle.
     * @param threadFactory the factory to use when the executor creates a new
     *        thread.
     * @param handler the handler to use when execution is blocked because the
     *        thread bounds and queue capacities are reached.
     */
    public ThreadPool(int corePoolSize, 
                      ThreadFactory threadFactory,
                      RejectedExecutionHandler handler) {
    	
        super(corePoolSize, Integer.MAX_VALUE, 0L, TimeUnit.NANOSECONDS,
        		new MonitoredBlockingQueue<Runnable>(), threadFactory, handler);
    }

    /**
     * Creates a one-shot action with the given nanoTime-based trigger time.
     */
    @Override
    public ScheduledFuture<?> schedule(final Runnable command,
                                       final long delay,
                                       final TimeUnit unit) {
        if (command == null || unit == null) {
            throw new NullPointerException();
        }
        long triggerTime = now() + unit.toNanos((delay));
        ScheduledTask<?> t =
            new ScheduledTask<>(this, command, null, triggerTime);
        
        t.setLogger(this.logger);
        return (ScheduledTask<?>) enqueue(t);
    }

    /**
     * Creates a one-shot action with the given nanoTime-based trigger time.
     */
    @Override
    public <V> ScheduledFuture<V> schedule(final Callable<V> callable,
                                           long delay,
                                           final TimeUnit unit) {
        if (callable == null || unit == null) {
            throw new NullPointerException();
        }
        if (delay < 0) {
            delay = 0;
        }
        long triggerTime = now() + unit.toNanos((delay));
        ScheduledTask<V> t =
            new ScheduledTask<V>(this, callable, triggerTime);
        t.setLogger(this.logger);
        return (ScheduledTask<V>) enqueue(t);
    }

    /**
     * Creates a periodic action with given nanoTime-based initial delay and
     * period.
     */
    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(final Runnable command,
                                                  final long initialDelay,
                                                  final long period,
                                                  final TimeUnit unit) {
        if (command == null || unit == null) {
            throw new NullPointerException();
        }
        if (period <= 0) {
            throw new IllegalArgumentException();
        }
        long delay = (initialDelay < 0) ? 0 : initialDelay;
        long triggerTime = now() + unit.toNanos((delay));

        ScheduledTask<?> t =
            new ScheduledTask<>(this, command, null, triggerTime,
                unit.toNanos(period));
        t.setLogger(this.logger);
        return (ScheduledTask<?>) enqueue(t);
    }

    /**
     * Creates a periodic action with given nanoTime-based initial delay and
     * period.
     */
    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(final Runnable command,
                                                     final long initialDelay,
                                                     final long delay,
                                                     final TimeUnit unit) {
        if (command == null || unit == null) {
            throw new NullPointerException();
        }
        if (delay <= 0) {
            throw new IllegalArgumentException();
        }
        long initDelay = (initialDelay < 0) ? 0 : initialDelay;
        long triggerTime = now() + unit.toNanos((initDelay));
        ScheduledTask<?> t =
            new ScheduledTask<>(this, command, null, triggerTime,
                unit.toNanos(-delay));
        t.setLogger(this.logger);
        return (ScheduledTask<?>) enqueue(t);
    }

    @Override
    public void execute(Runnable command) {
        if (command == null) {
            throw new NullPointerException();
        }
        schedule(command, 0, TimeUnit.NANOSECONDS);
    }

    @Override
    public Future<?> submit(Runnable task) {
        return schedule(task, 0, TimeUnit.NANOSECONDS);
    }

    @Override
    public <T> Future<T> submit(Runnable task, T result) {
        return schedule(Executors.callable(task, result), 0,
            TimeUnit.NANOSECONDS);
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        return schedule(task, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Sets policy on whether to execute existing delayed tasks even when this
     * executor has been shutdown. Setting it to {@code false} when already
     * shutdown cancels the affected queued tasks. This value is by default
     * false.
     * 
     * @param value if {@code true}, continue after shutdown, else don't.
     */
    public void setExecuteDelayedAfterShutdown(boolean value) {
        this.executeDelayedAfterShutdown = value;
        if (!value && isShutdown()) {
            cancelOnShutdown();
        }
    }

    /**
     * Gets the policy on whether to execute existing delayed tasks even when
     * this executor has been shutdown. This value is by default false.
     * 
     * @return {@code true} if will execute after shutdown, else not.
     */
    public boolean isExecuteDelayedAfterShutdown() {
        return executeDelayedAfterShutdown;
    }

    /**
     * Sets policy on whether to continue executing existing periodic tasks
     * even when this executor has been shutdown. Setting it to {@code false}
     * when already shutdown cancels the affected queued tasks. This value is
     * by default true.
     * 
     * @param value if {@code true}, continue after shutdown, else don't.
     */
    public void setExecutePeriodicAfterShutdown(boolean value) {
        this.executePeriodicAfterShutdown = value;
        if (!value && isShutdown()) {
            cancelOnShutdown();
        }
    }

    /**
     * Gets the policy on whether to continue executing existing periodic
     * tasks even when this executor has been shutdown. This value is by
     * default true.
     * 
     * @return {@code true} if will execute after shutdown, else not.
     */
    public boolean isExecutePeriodicAfterShutdown() {
        return executePeriodicAfterShutdown;
    }

    /**
     * Cancels queued tasks according to the shutdown policies, then initiates
     * an orderly shutdown in which no new tasks will be accepted.
     */
    @Override
    public void shutdown() {
        cancelOnShutdown();
        super.shutdown();
    }

    /**
     * Attempts to stop all actively executing tasks, halts the processing of
     * waiting tasks, and returns a list of the tasks that were awaiting
     * execution.
     * 
     * @return list of tasks that never commenced execution.
     */
    @Override
    public List<Runnable> shutdownNow() {
        return super.shutdownNow();
    }

    @Override
    public BlockingQueue<Runnable> getQueue() {
        return super.getQueue();
    }

    public void logQueue(Logger2 logger2) {
        BlockingQueue<Runnable> workQueue = getQueue();
        if (workQueue != null) {
            StringBuilder builder = new StringBuilder();

            builder.append(String.format(messages[2], this.toString()));
            boolean queued = false;

            for (Runnable task : workQueue) {
                queued = true;
                builder.append(String.format(messages[0], task.toString()));
            }

            if (queued) {
                logger2.info(builder.toString());
            } else {
                logger2.info(String.format(messages[1], this.toString()));
            }
        } else {
            logger2.info(String.format(messages[3], this.toString()));
        }
    }

    @Override
    public void setLogger(Logger2 logger) {
        this.logger = logger;
        if (workQueue instanceof MonitoredBlockingQueue<?>) {
            ((MonitoredBlockingQueue<?>) workQueue).setLogger(logger);
        }
        if (timeSource != null) {
            timeSource.setLogger(logger);
        }
    }

    void setCapacity(int capacity) {
        if (workQueue instanceof MonitoredBlockingQueue<?>) {
            ((MonitoredBlockingQueue<?>) workQueue).setCapacity(capacity);
        }
    }

    void initTimeSource() {
        if (runType != null) {
            timeSource = new NanoTimeClock(runType);
            timeSource.setLogger(logger);
        }
    }

    /**
     * Returns the shared sequence counter of this pool class.
     */
    static AtomicLong getSequence() {
        return sequence;
    }

    /** Removes the cancelled scheduled tasks from the queue. */
    void purge() {
        for (Object task : getQueue().toArray()) {
            if (task instanceof ScheduledTask<?> && ((ScheduledTask<?>) task).isCancelled()) {
                getQueue().remove(task);
            }
        }
    }
}
