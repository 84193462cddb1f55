package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import java.util.Set;

public interface SessionEventListener {
    void enqueueSessionEvents(SESSION_TYPE arg0, Set arg1);

}
