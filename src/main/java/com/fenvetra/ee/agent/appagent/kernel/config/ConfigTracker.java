package com.fenvetra.ee.agent.appagent.kernel.config;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sets configuration properties on the objects it tracks: each public setter of a tracked object
 * marked {@link ConfigProperty} gets the property's value, converted to the setter's parameter
 * type, when the property changes; an empty value stands for the default.
 */
public class ConfigTracker {
    private final Map<String, List<Setter>> setters = new ConcurrentHashMap<String, List<Setter>>();

    public void track(Object source) {
        for (Method method : source.getClass().getMethods()) {
            ConfigProperty property = method.getAnnotation(ConfigProperty.class);
            if (property != null && method.getParameterCount() == 1) {
                setters.computeIfAbsent(property.name(), name -> new CopyOnWriteArrayList<Setter>())
                        .add(new Setter(source, method, property.defaultValue()));
            }
        }
    }

    /** @return true when a tracked object has the property */
    public boolean update(String property, String value) {
        List<Setter> targets = setters.get(property);
        if (targets == null) {
            return false;
        }
        for (Setter setter : targets) {
            setter.set(value == null || value.isEmpty() ? setter.defaultValue : value);
        }
        return true;
    }

    private static final class Setter {
        final Object target;
        final Method method;
        final String defaultValue;

        Setter(Object target, Method method, String defaultValue) {
            this.target = target;
            this.method = method;
            this.defaultValue = defaultValue;
        }

        void set(String value) {
            Class<?> type = method.getParameterTypes()[0];
            try {
                Object argument;
                if (type == int.class || type == Integer.class) {
                    argument = Integer.valueOf(value.trim());
                } else if (type == long.class || type == Long.class) {
                    argument = Long.valueOf(value.trim());
                } else if (type == boolean.class || type == Boolean.class) {
                    argument = Boolean.valueOf(value.trim());
                } else {
                    argument = value;
                }
                method.invoke(target, argument);
            } catch (NumberFormatException e) {
                // a value that is not a number leaves the setting as it was
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot set " + method, e);
            }
        }
    }
}
