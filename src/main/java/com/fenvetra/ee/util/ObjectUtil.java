/*
 * Null check that returns its argument, so it can wrap an expression inline.
 */
package com.fenvetra.ee.util;

public class ObjectUtil {

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
