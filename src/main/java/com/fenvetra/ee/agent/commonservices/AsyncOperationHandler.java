package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;

/**
 * An operation handler that runs one operation to its end and returns what it found.
 */
public abstract class AsyncOperationHandler extends OperationHandler {
    public abstract TransientEventData execute(TransientOperationData operation);
}
