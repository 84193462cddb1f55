/*
 * Matches a method first by name, then by return type when one is given, then by the exact count
 * and order of its argument types. Each type is read from the JVM descriptor through ASM's Type
 * and compared as a dotted class name. Argument types can still be appended after construction,
 * which changes what later calls to matches accept.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import java.util.ArrayList;
import java.util.List;
import org.objectweb.asm.Type;

/**
 * A method by its name and its argument types (dotted class names), and optionally its return type.
 */
public class ArgumentsMatcher {
    private final String methodName;
    private final String returnType;
    /**
     * Kept in declaration order, because matches compares the types position by position.
     */
    private final List<String> argumentTypes = new ArrayList<String>();

    public ArgumentsMatcher(String methodName, String argumentType) {
        // Shorthand for a method with exactly one argument and no return-type check.
        this(methodName, null, new String[]{argumentType});
    }

    public ArgumentsMatcher(String methodName, String returnType, String[] argumentTypes) {
        this.methodName = methodName;
        this.returnType = returnType;
        // A null array throws NullPointerException here; a null element is kept and never equals a
        // type name, so it never matches.
        for (String type : argumentTypes) {
            this.argumentTypes.add(type);
        }
    }

    public ArgumentsMatcher(String methodName, String[] argumentTypes) {
        this(methodName, null, argumentTypes);
    }



    public void addArgument(String argumentType) {
        // Appends at the end, so the new type must be the method's next parameter.
        argumentTypes.add(argumentType);
    }

    public void addArgumentType(String argumentType) {
        argumentTypes.add(argumentType);
    }

    /** @param descriptor the JVM descriptor of the method */
    public boolean matches(String name, String descriptor) {
        if (!methodName.equals(name)) {
            return false;
        }
        // For example, the descriptor (Ljava/lang/String;[I)V yields return type void and argument
        // types java.lang.String and int[], so primitives and arrays must be given in that form.
        if (returnType != null && !returnType.equals(Type.getReturnType(descriptor).getClassName())) {
            return false;
        }
        Type[] types = Type.getArgumentTypes(descriptor);
        // A count mismatch fails here, so a matcher with no argument types accepts only
        // descriptors that start with ().
        if (types.length != argumentTypes.size()) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (!types[i].getClassName().equals(argumentTypes.get(i))) {
                return false;
            }
        }
        return true;
    }
}
