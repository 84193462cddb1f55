/*
 * Holds one submitted operation together with its handler, listener and monitor. When run, it
 * executes the handler and logs any failure to the monitor's logger, using null as the result in
 * that case. It then passes the result to the listener, if there is one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.commonservices.AsyncOperationHandler;
import com.fenvetra.ee.agent.commonservices.OperationHandler;
import com.fenvetra.ee.agent.commonservices.OperationListener;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * Runs one operation of a session on the monitor's scheduler, off the thread that submitted it, and
 * hands the answer to the listener that submitted it.
 */
public class OperationTask implements PeriodicTask {
    private final AbstractTransactionMonitor monitor;
    private final OperationHandler handler;
    private final TransientOperationData operation;
    private final OperationListener listener;

    public OperationTask(AbstractTransactionMonitor monitor, OperationHandler handler, TransientOperationData operation,
            OperationListener listener) {
        this.monitor = monitor;
        this.handler = handler;
        this.operation = operation;
        this.listener = listener;
    }

    @Override
    public void run() {
        TransientEventData result;
        try {
            // The handler must be an AsyncOperationHandler; any other type makes the cast throw,
            // and the catch below logs that like any other failure.
            result = ((AsyncOperationHandler) handler).execute(operation);
        } catch (Throwable t) {
            monitor.logger.error("Operation " + operation.getOpId() + " of session " + operation.getSessionId()
                    + " failed", t);
            result = null;
        }
        // With a null listener the result, or the failure's null, is simply dropped.
        if (listener != null) {
            listener.operationCompleted(operation, result);
        }
    }
}
