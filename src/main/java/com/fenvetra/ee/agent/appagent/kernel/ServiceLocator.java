package com.fenvetra.ee.agent.appagent.kernel;

import java.lang.reflect.Method;

/**
 * Finds a service of the kernel's services component by name: the component's getter
 * {@code get<Name>()}, the name compared without regard to case.
 */
final class ServiceLocator {
    private ServiceLocator() {
    }

    /** The service, or null when the component has no getter for it. */
    static Object findService(AgentServices services, String name) {
        if (services == null || name == null || name.isEmpty()) {
            return null;
        }
        String getter = "get" + name;
        for (Method method : AgentServices.class.getMethods()) {
            if (method.getParameterCount() == 0 && method.getName().equalsIgnoreCase(getter)) {
                try {
                    return method.invoke(services);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
