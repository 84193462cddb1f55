package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.EventContext;

import java.util.concurrent.atomic.AtomicInteger;

/** Builds the schedulers that run the agent's periodic tasks. */
public final class AgentSchedulers {
    private AgentSchedulers() {
    }

    /**
     * A scheduler on a throttled pool of {@code corePoolSize} daemon threads named after
     * {@code threadName}, so that it never keeps the host JVM from exiting.
     */
    public static EventContext newScheduler(String threadName, int corePoolSize, Logger2 logger) {
        AtomicInteger count = new AtomicInteger();
        ThrottledScheduledExecutor pool = new ThrottledScheduledExecutor(corePoolSize, task -> {
            Thread thread = new Thread(task, threadName + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        });
        return new ScheduledExecutorWrapper(pool, logger);
    }
}
