package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;

public class CustomExitPointContext {
    public CustomExitPointContext() {
    }

    public CustomExitPointContext(AbstractExitCallInterceptor arg0, CustomExitPointDefinition arg1, String arg2, int arg3) {
    }

    public boolean getDefinition() {
        return false;
    }

    public boolean getExitPointRefId() {
        return false;
    }
}
