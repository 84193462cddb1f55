package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorRegistry;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;

/**
 * On the constructors of a configured cache class: each new cache object is tracked by the rule
 * set the constructor was instrumented with.
 */
public class ConstructorInterceptor extends AbstractInterceptor {
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public void onMethodEndTracked(Object beginState, Object invokedObject, String className, String methodName,
                                   Object[] params, Throwable thrown, Object returnValue, int ruleSetId) {
        if (thrown == null) {
            track(invokedObject, ruleSetId);
        }
    }

    /** Has the memory object monitor track the cache object by the rule set it was caught with. */
    static void track(Object cache, int ruleSetId) {
        MemoryObjectMonitor monitor = ObjectMonitorRegistry.getMemoryObjectMonitor();
        if (cache != null && monitor != null) {
            monitor.trackObject(cache, ruleSetId, ApplicationDiagnosticDataType.MEMORY);
        }
    }
}
