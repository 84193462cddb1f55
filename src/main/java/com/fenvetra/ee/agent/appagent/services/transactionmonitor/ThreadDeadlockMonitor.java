/*
 * Deadlock monitor that detects threads deadlocked on object monitors through the platform
 * ThreadMXBean, and starts its periodic schedule as soon as it is constructed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ThreadDeadlockMonitor extends AbstractDeadlockMonitor {

    private static final Logger log = Logger.getLogger("");


    public ThreadDeadlockMonitor(AgentContext commonServices, IConfigurationChannel configurationChannel, TaskScheduler scheduler) {
        super(commonServices, scheduler, configurationChannel, new LoggerAdapter(log));
        // No task exists yet, so passing the inherited default interval always schedules the first
        // check during construction.
        setInterval(interval);
    }


    @Override
    protected long[] findDeadlockedThreadIds(){
        // findMonitorDeadlockedThreads covers only object-monitor deadlocks, and returns null when
        // there are none.
        return threadMXBean.findMonitorDeadlockedThreads();
    }
}
