package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitor;

/**
 * Put on the methods of the collections while collection capture is on: hands each collection a method
 * runs on to the add tracker, unless the capture instrumentation is switched off.
 */
public class ExtendedCollectionInterceptor extends CollectionInterceptor {
    @Override
    protected Object intercept(Object collection, String className, String methodName, Object[] arguments, int hookId) {
        if (!FastInterceptorClassRegistryBoot.isDisableCollectionCaptureInstrumentation()) {
            ObjectMonitor.getCollectionService().getAddTracker().onAdd(collection, hookId);
        }
        return null;
    }
}
