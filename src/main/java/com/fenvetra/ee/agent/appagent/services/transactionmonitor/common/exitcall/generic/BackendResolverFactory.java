/*
 * Picks the resolver's constructor reflectively. The first declared one-parameter constructor
 * whose type accepts the delegate is used, and otherwise the no-argument one; either is made
 * accessible first, so private constructors work too.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.generic;

import java.lang.reflect.Constructor;

/**
 * Creates the backend resolver that a generic exit type names by convention, handing it the delegate it serves.
 */
final class BackendResolverFactory {
    private BackendResolverFactory() {
    }

    static AGenericExitTypeBackendResolver create(Class<?> resolverClass, AGenericExitPointDelegate delegate) throws Exception {
        for (Constructor<?> constructor : resolverClass.getDeclaredConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            // A null delegate matches nothing, because isInstance(null) is false, so it reaches
            // the no-argument path. A class with neither kind of constructor throws
            // NoSuchMethodException there.
            if (types.length == 1 && types[0].isInstance(delegate)) {
                constructor.setAccessible(true);
                return (AGenericExitTypeBackendResolver) constructor.newInstance(delegate);
            }
        }
        Constructor<?> constructor = resolverClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        return (AGenericExitTypeBackendResolver) constructor.newInstance();
    }
}
