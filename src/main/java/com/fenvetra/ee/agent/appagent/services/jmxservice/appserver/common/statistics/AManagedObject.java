package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.statistics;

import com.fenvetra.ee.agent.util.reflect.ReflectionException2;

import java.lang.reflect.Field;

/**
 * An object of the application server whose statistics are read from JMX: each collected
 * attribute value is written into the int field of the same name.
 */
public abstract class AManagedObject {
    public void setValue(String fieldName, int value) throws ReflectionException2 {
        try {
            Field field = findField(getClass(), fieldName);
            field.setAccessible(true);
            field.setInt(this, value);
        } catch (Exception e) {
            throw new ReflectionException2(fieldName, e);
        }
    }

    private static Field findField(Class<?> type, String fieldName) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
