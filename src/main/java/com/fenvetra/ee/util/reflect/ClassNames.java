/*
 * Gives a class's name as Class.getName returns it.
 */
package com.fenvetra.ee.util.reflect;

public class ClassNames {

    public static String nameOf(Class<?> cls) {
        return cls.getName();
    }
}
