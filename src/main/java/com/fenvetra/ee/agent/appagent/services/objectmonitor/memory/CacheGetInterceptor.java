package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * On a configured method that reads from a cache: the cache object the method ran on is tracked by the
 * rule set the method was instrumented with (once; a tracked object stays tracked).
 */
public class CacheGetInterceptor extends AbstractInterceptor {
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public void onMethodEndTracked(Object beginState, Object invokedObject, String className, String methodName,
                                   Object[] params, Throwable thrown, Object returnValue, int ruleSetId) {
        if (thrown == null) {
            ConstructorInterceptor.track(invokedObject, ruleSetId);
        }
    }
}
