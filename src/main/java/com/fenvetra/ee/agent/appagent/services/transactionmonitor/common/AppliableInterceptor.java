package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.IRuleAppliable;

public class AppliableInterceptor {
    public IRuleAppliable getAppliable() {
        return null;
    }

    public Object getTemplate() {
        return null;
    }
}
