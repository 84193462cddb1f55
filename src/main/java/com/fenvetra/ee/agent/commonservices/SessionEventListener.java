/*
 * Receives transient events grouped by session type. CommonService.executeAsync hands it each
 * non-null result as a one-element set.
 */
package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.events.TransientEventData;
import java.util.Set;

public interface SessionEventListener {
    void enqueueSessionEvents(SESSION_TYPE sessionType, Set<TransientEventData> sessionEvents);

}
