package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects bound by type: an object put in is found again by its own class and by each class and interface
 * above it (not Object). A later object bound to the same type replaces the earlier one for that type.
 */
public class TypedBindings {

    private final Map<Class<?>, Object> bindings = new LinkedHashMap<Class<?>, Object>();
    private final Logger2 logger;

    public TypedBindings() {
        this(null);
    }

    public TypedBindings(Logger2 logger) {
        this.logger = logger;
    }

    /** Binds the object to its class and to the classes and interfaces above it. Null is ignored. */
    public synchronized void put(Object binding) {
        if (binding == null) {
            return;
        }
        for (Class<?> type : typesOf(binding.getClass())) {
            Object previous = bindings.put(type, binding);
            if (previous != null && previous != binding && logger != null && logger.isDebugEnabled()) {
                logger.debug("Binding for " + type.getName() + " replaced");
            }
        }
    }

    /** Binds the object to the given type only. */
    public synchronized <T> void put(Class<T> type, T binding) {
        if (type == null) {
            return;
        }
        if (binding == null) {
            bindings.remove(type);
        } else {
            bindings.put(type, binding);
        }
    }

    /** The object bound to the type, or null. */
    public synchronized Object get(Class type) {
        return type == null ? null : bindings.get(type);
    }

    /** Removes the object bound to the type; gives it, or null. */
    public synchronized Object remove(Class type) {
        return type == null ? null : bindings.remove(type);
    }

    public synchronized boolean contains(Class type) {
        return type != null && bindings.containsKey(type);
    }

    public synchronized void clear() {
        bindings.clear();
    }

    public synchronized int size() {
        return bindings.size();
    }

    private static List<Class<?>> typesOf(Class<?> c) {
        List<Class<?>> types = new ArrayList<Class<?>>();
        addTypes(c, types);
        return types;
    }

    private static void addTypes(Class<?> c, List<Class<?>> types) {
        if (c == null || c == Object.class || types.contains(c)) {
            return;
        }
        types.add(c);
        for (Class<?> i : c.getInterfaces()) {
            addTypes(i, types);
        }
        addTypes(c.getSuperclass(), types);
    }
}
