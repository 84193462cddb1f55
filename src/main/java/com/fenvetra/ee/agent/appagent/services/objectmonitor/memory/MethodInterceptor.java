package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * On a configured method that returns a cache: each returned cache object is tracked by the rule
 * set the method was instrumented with.
 */
public class MethodInterceptor extends AbstractInterceptor {
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public void onMethodEndTracked(Object beginState, Object invokedObject, String className, String methodName,
                                   Object[] params, Throwable thrown, Object returnValue, int ruleSetId) {
        if (thrown == null) {
            ConstructorInterceptor.track(returnValue, ruleSetId);
        }
    }
}
