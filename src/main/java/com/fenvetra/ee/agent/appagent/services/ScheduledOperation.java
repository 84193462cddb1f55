package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.Set;

/**
 * Runs the log-tail operations of the controller on the agent's scheduler instead of the thread
 * that received them.
 */
class ScheduledOperation implements PeriodicTask {
    private final LogTailService service;
    private final Set<TransientOperationData> operations;

    ScheduledOperation(LogTailService service, Set<TransientOperationData> operations, OperationListener listener) {
        this.service = service;
        this.operations = operations;
    }

    @Override
    public void run() {
        service.handleOperations(operations);
    }
}
