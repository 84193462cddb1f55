package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.collections.bounded.OverflowHandler;

import java.util.concurrent.ThreadFactory;

class ThrottledScheduledExecutor extends ThreadPool {

    /**
     * Creates a pool with the given core size and the default thread factory
     * and rejected execution handler.
     * 
     * @param corePoolSize the number of threads to keep in the pool, even if
     *        they are idle.
     */
    public ThrottledScheduledExecutor(int corePoolSize) {

        super(corePoolSize);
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
    public ThrottledScheduledExecutor(int corePoolSize, 
                                      ThreadFactory threadFactory) {

        super(corePoolSize,  threadFactory);
    }

    /**
     * Creates a pool backed by a bounded queue with the given capacity,
     * bounds policy and overflow handler.
     * 
     * @param corePoolSize the number of threads to keep in the pool, even if
     *        they are idle.
     */
    public ThrottledScheduledExecutor(int corePoolSize, 
    								  final int capacity, 
    								  final BoundsPolicy policy,
    								  OverflowHandler overflowHandler,
    								  ThreadFactory threadFactory) {

        super(corePoolSize, capacity, policy, 
        		overflowHandler, threadFactory);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        // hold the worker for as long as a throttle delay is configured
        while (ThrottleConfig.getThrottleDelay() > 0) {
            try {
            	Thread.sleep(ThrottleConfig.getThrottleDelay());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (TaskCounters.enabled)
            TaskCounters.taskClassName(r);

        super.beforeExecute(t, r);
    }
}
