/*
 * Creates an instance of a named class by calling the constructor whose parameter types match a
 * fixed list of type names. The constructor records the class name and type names and builds a
 * signature key once. On each invoke, the class and every parameter type are loaded through the
 * given class loader, the key is passed to the inherited findConstructor, and newInstance is
 * called with the caller's arguments.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;

import java.lang.reflect.Constructor;

public class ConstructorReflector extends Reflector {

    private final String className;
    private final String[] parameterTypeNames;

    private final String signatureKey;

    private static final String keyPrefix = decode("");

    /**
     * Strings are kept XOR-obfuscated with a repeating five-value key.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 35;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 124;
                    break;
                default:
                    key = 25;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ConstructorReflector(String conClassName, String... paramTypeNames) {
        className = conClassName;
        // The varargs array is kept by reference, so an explicit array passed by the caller stays
        // shared with this object.
        parameterTypeNames = paramTypeNames;
        // The key is the prefix followed by the joined parameter type names, computed once so
        // every invoke reuses the same string.
        signatureKey = keyPrefix + ArrayJoiner.join(parameterTypeNames) + "";
    }

    @Override
    public Object invoke(ClassLoader classLoader, Object targetObject, Object... parameters) throws ReflectorException {
        try {
            Class targetClass = loadClass(classLoader, className);
            Constructor constructor = findConstructor(targetClass, loadClasses(classLoader, parameterTypeNames), signatureKey);
            // The arguments must match parameterTypeNames in count and order, or
            // Constructor.newInstance throws IllegalArgumentException.
            return constructor.newInstance(parameters);
        } catch (Exception e) {
            throw new ReflectorException(e);
        }
    }
}
