package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionInterceptor;

/**
 * Put on the methods of a collection that a memory rule set watches: the collection is tracked by the
 * memory object monitor under the rule set's id.
 */
public class MemoryCollectionInterceptor extends CollectionInterceptor {
    @Override
    protected Object intercept(Object collection, String className, String methodName, Object[] arguments, int hookId) {
        ConstructorInterceptor.track(collection, hookId);
        return null;
    }
}
