package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * The rapid check that runs while memory usage is over a threshold.
 */
class CheckTask implements PeriodicTask {
    private final MemoryPressureMonitor monitor;

    CheckTask(MemoryPressureMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        monitor.checkMemory();
    }
}
