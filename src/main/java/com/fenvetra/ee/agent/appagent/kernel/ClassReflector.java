/*
 * Resolves a class by name through a caller-supplied class loader, as one Reflector step. The
 * class name is fixed at construction. invoke passes it to the inherited loadClass and returns the
 * Class object itself; the target object and any parameters are ignored.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.instrumentation.sdk.toolbox.reflection.ReflectorException;

public class ClassReflector extends Reflector {

    private final String className;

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
                    key = 22;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 15;
                    break;
                case 3:
                    key = 42;
                    break;
                default:
                    key = 48;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ClassReflector(String conClassName) {
        // The name is stored as given and not checked here, so a bad name only shows up later,
        // when invoke throws a ReflectorException.
        className = conClassName;
    }

    @Override
    public Object invoke(ClassLoader classLoader, Object targetObject, Object... parameters) throws ReflectorException {
        try {
            return loadClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            throw new ReflectorException(e);
        }
    }

    @Override
    public String toString() {
        // The name is followed by a quote and a closing brace, so the text always ends in the form
        // Name'}.
        return keyPrefix + className + '\'' + '}';
    }
}
