package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.CollectionTrackingConfig;

/**
 * Put on the constructors of the configured instance classes: each object made is registered for the
 * tracking run, while collection tracking is on.
 */
public class InstanceInterceptor extends CollectionInterceptor {
    @Override
    protected Object intercept(Object instance, String className, String methodName, Object[] arguments, int hookId) {
        if (instance != null && !ConfigTask.disabled && !ConfigTask.suspended.get() && CollectionTrackingConfig.isEnabled()) {
            ConfigTask.register(instance);
        }
        return null;
    }
}
