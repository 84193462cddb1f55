package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;

import java.util.Map;

/**
 * Puts the transient session handlers into the map the session sink dispatches by: each under the
 * session type it handles.
 */
final class HandlerRegistry {
    private HandlerRegistry() {
    }

    static void register(Map<SESSION_TYPE, CommonService> handlers, CommonService handler) {
        handlers.put(handler.getSessionType(), handler);
    }
}
