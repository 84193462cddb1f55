package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.instrumentation.sdk.IRuleAppliable;
import com.fenvetra.ee.agent.appagent.services.bciengine.MidMethodMatcher;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatcher;

public class AppliableInterceptor {
    public AppliableInterceptor() {
    }

    public AppliableInterceptor(ClassMatcher arg0, Class arg1, MidMethodMatcher arg2, IRuleAppliable arg3) {
    }

    public IRuleAppliable getAppliable() {
        return null;
    }

    public Object getTemplate() {
        return null;
    }
}
