/*
 * Forwards to ReflectionUtils.newInstance, which calls the declared no-argument constructor.
 */
package com.fenvetra.ee.agent.util.reflect;

public class ReflectUtil {

    public static Object newInstance(Class<?> cls) {
        return ReflectionUtils.newInstance(cls);
    }
}
