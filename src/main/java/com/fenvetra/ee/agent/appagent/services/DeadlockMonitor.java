/*
 * Links deadlock detection to the ThreadMonitor machinery. It passes the agent context, the
 * scheduler, the configuration channel and a LoggerAdapter around this class's log4j logger to the
 * base class. The ids of deadlocked threads are then supplied on request by asking the agent
 * context.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ThreadMonitor;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * A deadlock monitoring service for the agent
 */
public class DeadlockMonitor extends ThreadMonitor {
    private static final Logger logger = Logger.getLogger("".intern());

    public DeadlockMonitor(AgentContext kernelContext, IConfigurationChannel configChannel, TaskScheduler scheduler) {
        super(kernelContext, scheduler, configChannel, new LoggerAdapter(logger));
        // transactionRegistry is an inherited field, so it can only be passed to initialize after
        // the super constructor has run.
        initialize(transactionRegistry);
    }

    @Override
    protected long[] findDeadlocks() {
        return kernelContext.findDeadlockedThreads();
    }
}
