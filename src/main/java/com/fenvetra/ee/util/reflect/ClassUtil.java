package com.fenvetra.ee.util.reflect;

public class ClassUtil {

    /** The class name with the loader that defined it. */
    public static String describe(Class<?> cls) {
        return cls.getName() + " (" + cls.getClassLoader() + ")";
    }
}
