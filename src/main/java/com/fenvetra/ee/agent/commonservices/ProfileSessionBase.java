package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.events.TransientOperationData;

/**
 * One run of a live-mode profiling operation: the session it belongs to and the operation that started it.
 */
public class ProfileSessionBase {
    private final TransientOperationConstants.SESSION_TYPE sessionType;
    private final String sessionId;
    private final TransientOperationData operation;
    private final OperationListener listener;

    public ProfileSessionBase(TransientOperationConstants.SESSION_TYPE sessionType, String sessionId,
            TransientOperationData operation, OperationListener listener) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        this.operation = operation;
        this.listener = listener;
    }

    public TransientOperationConstants.SESSION_TYPE getSessionType() {
        return sessionType;
    }

    /** The id of the transient session the profile runs for. */
    public String getSessionId() {
        return sessionId;
    }

    /** The operation that started the profile. */
    public TransientOperationData getOperation() {
        return operation;
    }

    public OperationListener getListener() {
        return listener;
    }
}
