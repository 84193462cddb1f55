package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;

import java.util.Collections;
import java.util.List;

/**
 * An operation handler that runs one operation to its end and returns what it found. It never stays
 * active, so it holds no events for the monitor to collect.
 */
public abstract class AsyncOperationHandler extends OperationHandler {
    public abstract TransientEventData execute(TransientOperationData operation);

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public List<TransientEventData> getEvents() {
        return Collections.emptyList();
    }
}
