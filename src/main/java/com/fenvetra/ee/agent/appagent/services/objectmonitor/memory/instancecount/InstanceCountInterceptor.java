package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionInterceptor;

/**
 * Put on the constructors of the classes whose instances are counted: tells the instance count
 * tracker of each instance made.
 */
public class InstanceCountInterceptor extends CollectionInterceptor {
    @Override
    protected Object intercept(Object instance, String className, String methodName, Object[] arguments, int hookId) {
        InstanceCountTracker.onCreated(className);
        return null;
    }
}
