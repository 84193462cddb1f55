package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * The base of the handlers that answer one operation of a session's service at once: it keeps the
 * operation and the service it belongs to, and makes the event that carries the answer back.
 */
public abstract class ServiceOperationBase extends AsyncOperationHandler {
    /** Whether the handlers log their answers: the debug level of the last handler's logger. */
    protected static volatile boolean debugEnabled;

    protected final TransientOperationConstants.OPERATIONS operation;
    protected final CommonService service;

    protected ServiceOperationBase(TransientOperationConstants.OPERATIONS operation, CommonService service, Logger logger) {
        this.operation = operation;
        this.service = service;
        debugEnabled = logger != null && logger.isDebugEnabled();
    }

    /** A new event of the answer to the operation of the id in the session of the type and id. */
    protected TransientEventData createEventData(String sessionType, String sessionId, String opId) {
        TransientEventData event = new TransientEventData();
        event.setSessionType(sessionType);
        event.setSessionId(sessionId);
        event.setOpId(opId);
        return event;
    }
}
