package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.events.TransientOperationData;

/**
 * One run of a live-mode operation: the session it belongs to, the operation that started it and the
 * listener that started it.
 */
public class TransientSession {
    private final TransientOperationConstants.SESSION_TYPE sessionType;
    private final String sessionId;
    private final TransientOperationData operationData;
    private final OperationListener listener;

    public TransientSession(TransientOperationConstants.SESSION_TYPE sessionType, String sessionId,
            TransientOperationData operationData, OperationListener listener) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.operationData = operationData;
        this.listener = listener;
    }

    public TransientOperationConstants.SESSION_TYPE getSessionType() {
        return sessionType;
    }

    /** The id of the transient session the operation runs for. */
    public String getSessionId() {
        return sessionId;
    }

    /** The operation that started the run. */
    public TransientOperationData getOperationData() {
        return operationData;
    }

    public OperationListener getListener() {
        return listener;
    }
}
