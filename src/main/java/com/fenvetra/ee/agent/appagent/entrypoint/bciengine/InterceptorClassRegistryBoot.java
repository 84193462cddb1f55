package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Interceptor classes by name, for rules that name their interceptor instead of holding its class.
 */
public class InterceptorClassRegistryBoot {
    private static final ConcurrentHashMap<String, Class> classes = new ConcurrentHashMap<String, Class>();

    public static void bindClass(String name, Class interceptorClass) {
        classes.put(name, interceptorClass);
    }

    public static Class lookupClass(String name) {
        return classes.get(name);
    }
}
