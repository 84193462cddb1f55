package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Set;

/**
 * Runs the metric-stream requests of the controller on the agent's scheduler instead of the thread
 * that received them.
 */
class OperationEventsTask implements PeriodicTask {
    private final MetricStreamService service;
    private final Set<TransientOperationData> events;

    OperationEventsTask(MetricStreamService service, Set<TransientOperationData> events, OperationListener listener) {
        this.service = service;
        this.events = events;
    }

    @Override
    public void run() {
        service.processEvents(events);
    }
}
