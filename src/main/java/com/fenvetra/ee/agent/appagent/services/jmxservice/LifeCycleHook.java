package com.fenvetra.ee.agent.appagent.services.jmxservice;

import java.util.Observable;
import java.util.Observer;

/**
 * Tells the memory pressure monitor when the agent's instrumentation is turned on or off.
 */
class LifeCycleHook implements Observer {
    private final MemoryPressureMonitor monitor;

    LifeCycleHook(MemoryPressureMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void update(Observable observable, Object enabled) {
        if (enabled instanceof Boolean) {
            MemoryPressureMonitor.setAgentDisabled(monitor, !((Boolean) enabled).booleanValue());
        }
    }
}
