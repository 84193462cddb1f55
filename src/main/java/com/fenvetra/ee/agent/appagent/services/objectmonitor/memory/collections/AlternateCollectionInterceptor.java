package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationHandler;

/**
 * Put on the accessors of a traced collection (see {@link CollectionSupport}): hands the collection of each
 * access to the object monitor's operations, which add the caller's stack to the collection's activity trace.
 */
public class AlternateCollectionInterceptor extends AbstractInterceptor {
    @Override
    public Object onMethodBeginTracked(Object collection, String className, String methodName, Object[] arguments,
                                       int hookId) {
        OperationHandler handler = ObjectMonitorRegistry.getOperationHandler();
        if (collection != null && handler != null) {
            handler.onObjectRegistered(collection, hookId);
        }
        return null;
    }
}
