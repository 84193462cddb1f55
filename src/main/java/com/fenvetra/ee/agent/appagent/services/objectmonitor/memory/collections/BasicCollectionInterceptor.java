package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitor;

/**
 * Hands each collection an instrumented method runs on to the add tracker.
 */
public class BasicCollectionInterceptor extends CollectionInterceptor {
    @Override
    protected Object intercept(Object collection, String className, String methodName, Object[] arguments, int hookId) {
        ObjectMonitor.getCollectionService().getAddTracker().onAdd(collection, hookId);
        return null;
    }
}
