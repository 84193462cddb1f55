package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;

/**
 * Told the result of an operation of a transient session that ran later, on the agent's scheduler.
 */
public interface OperationListener {
    /** The operation has run; the result is null when it found nothing to send. */
    void operationCompleted(TransientOperationData operation, TransientEventData result);
}
