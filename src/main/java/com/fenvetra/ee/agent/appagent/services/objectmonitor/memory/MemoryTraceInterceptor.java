package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationHandler;

/**
 * Put on the method of an activity trace of a class and method: each call is handed to the object monitor's
 * operations, which add the caller's stack to that trace.
 */
public class MemoryTraceInterceptor extends AbstractInterceptor {
    @Override
    public Object onMethodBeginTracked(Object invokedObject, String className, String methodName, Object[] arguments,
                                       int hookId) {
        OperationHandler handler = ObjectMonitorRegistry.getOperationHandler();
        if (handler != null) {
            handler.onObjectAllocated(invokedObject);
        }
        return null;
    }
}
