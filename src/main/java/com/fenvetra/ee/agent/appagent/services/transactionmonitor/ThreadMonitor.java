package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.lang.management.ThreadMXBean;

/**
 * A deadlock monitor whose subclass says how the deadlocked threads are found: the periodic check, the
 * thread descriptions and the deadlock event are those of {@link AbstractDeadlockMonitor}.
 */
public abstract class ThreadMonitor extends AbstractDeadlockMonitor {
    /** The thread bean the deadlocked threads are looked up in. */
    protected final ThreadMXBean kernelContext;

    /** The check interval (seconds) the monitor is started with. */
    protected final int transactionRegistry;

    public ThreadMonitor(AgentContext commonServices, TaskScheduler scheduler, IConfigurationChannel configurationChannel,
                         LoggerAdapter logger) {
        super(commonServices, scheduler, configurationChannel, logger);
        this.kernelContext = threadMXBean;
        this.transactionRegistry = interval;
    }

    /** Starts the periodic check, every given number of seconds. */
    protected void initialize(int intervalSeconds) {
        setInterval(intervalSeconds);
    }

    /** The ids of the deadlocked threads, or null when there are none. */
    protected abstract long[] findDeadlocks();

    @Override
    protected long[] findDeadlockedThreadIds() {
        return findDeadlocks();
    }
}
