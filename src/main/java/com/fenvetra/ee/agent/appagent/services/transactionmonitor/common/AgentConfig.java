package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.template.AExit;

public class AgentConfig {
    public AgentConfig() {
    }

    public AgentConfig(AbstractExitCallInterceptor arg0, int arg1, ExitCallUserContext arg2, boolean arg3, AExit arg4) {
    }
}
