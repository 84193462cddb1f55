package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Runs a while after the memory error threshold was passed: if the agent is still disabled, turns
 * instrumentation off and starts the worker that turns it back on once memory is freed.
 */
class RecoveryTask implements PeriodicTask {
    private final MemoryPressureMonitor monitor;

    RecoveryTask(MemoryPressureMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void run() {
        if (MemoryPressureMonitor.isAgentDisabled(monitor)) {
            monitor.initialize();
        }
    }
}
