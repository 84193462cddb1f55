/*
 * Looks services up in a map given at construction, either by exact key or by the first entry
 * whose class is assignable to a requested type. It keeps the caller's map reference and never
 * writes to it.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.Service;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtils;

import java.util.Map;

public class NamedServiceLocator
implements ServiceLocator {
    private final Map<String, ? extends Service> services;

    public NamedServiceLocator(Map<String, ? extends Service> map) {
        this.services = map;
    }

    public Service getByName(String string) {
        // For a name with no entry, this returns whatever the map's get gives for a missing key,
        // which is null for the standard Map implementations.
        return this.services.get(string);
    }

    @Override
    public Service getByType(Class class_) {
        boolean bl = DynamicRulesManager_Factory.controlFlag != 0;
        // When several services match, the one returned depends on the map's key iteration order.
        // If nothing matches, the result is null.
        for (String string : this.services.keySet()) {
            Service service = this.services.get(string);
            if (ReflectionUtils.isAssignable(service.getClass(), class_)) {
                return service;
            }
            if (bl) break;
        }
        return null;
    }
}
