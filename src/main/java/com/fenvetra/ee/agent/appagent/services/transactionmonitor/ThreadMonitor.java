package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.spi.TaskScheduler;

public class ThreadMonitor {
    public ThreadMonitor() {
    }

    public long[] findDeadlocks() {
        return null;
    }

    public ThreadMonitor(AgentContext arg0, TaskScheduler arg1, IConfigurationChannel arg2, LoggerAdapter arg3) {
    }
}
