/*
 * Caches reflective lookups per class. A ClassValue gives each class its own map, which
 * findConstructor and lookupMethod fill on a miss and read on later calls. The loadClass methods
 * pass straight through to the parent step's helpers.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A reflection step that keeps the constructors and methods it looked up, per class, under the
 * signature key its caller gives, so that repeated calls do not search again.
 */
public abstract class Reflector extends ReflectorStep {
    /**
     * One map per class holds both Constructors and Methods, so a key reused for both kinds fails
     * its cast.
     */
    private static final ClassValue<ConcurrentHashMap<String, Object>> MEMBERS = new ClassValue<ConcurrentHashMap<String, Object>>() {
        @Override
        protected ConcurrentHashMap<String, Object> computeValue(Class<?> type) {
            return new ConcurrentHashMap<String, Object>();
        }
    };

    protected Class<?> loadClass(ClassLoader loader, String className) throws ClassNotFoundException {
        return loadClassByName(loader, className);
    }

    protected Class[] loadClasses(ClassLoader loader, String[] classNames) throws ClassNotFoundException {
        return loadClassesByName(loader, classNames);
    }

    /**
     * A lookup that throws stores nothing; two threads may both miss and look up, and the later
     * put replaces the earlier one.
     */
    protected Constructor findConstructor(Class type, Class[] parameterTypes, String signatureKey) throws NoSuchMethodException {
        ConcurrentHashMap<String, Object> members = MEMBERS.get(type);
        Constructor constructor = (Constructor) members.get(signatureKey);
        if (constructor == null) {
            constructor = getConstructorOf(type, parameterTypes);
            members.put(signatureKey, constructor);
        }
        return constructor;
    }

    /**
     * The key alone decides a hit, so it must tell apart the name, the parameter types and
     * searchSupers; otherwise a call for method b under key k returns method a if a was cached
     * under k first.
     */
    protected Method lookupMethod(Class type, String methodName, Class[] parameterTypes, boolean searchSupers, String signatureKey)
            throws NoSuchMethodException, ReflectorException {
        ConcurrentHashMap<String, Object> members = MEMBERS.get(type);
        Method method = (Method) members.get(signatureKey);
        if (method == null) {
            method = findMethod(type, methodName, parameterTypes, searchSupers);
            members.put(signatureKey, method);
        }
        return method;
    }
}
