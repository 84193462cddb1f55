package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;

import java.lang.reflect.Field;

/**
 * A reflection step that reads a field of the object the step before it produced; when that step
 * loaded a class, the field is a static field of that class.
 */
public class FieldReflector extends Reflector {
    private final String fieldName;
    private final boolean searchSuperclasses;

    public FieldReflector(String fieldName, boolean searchSuperclasses) {
        this.fieldName = fieldName;
        this.searchSuperclasses = searchSuperclasses;
    }

    @Override
    public Object invoke(ClassLoader loader, Object receiver, Object... values) throws ReflectorException {
        try {
            boolean isStatic = receiver instanceof Class;
            Class type = isStatic ? (Class) receiver : receiver.getClass();
            Field field = findField(type, this.fieldName, this.searchSuperclasses);
            field.setAccessible(true);
            return field.get(isStatic ? null : receiver);
        } catch (ReflectorException e) {
            throw e;
        } catch (Exception e) {
            throw new ReflectorException(e);
        }
    }
}
