package com.fenvetra.ee.util.javaspecific;

public class BooleanConversions {

    /** True for "true" in any case, after trimming; false otherwise and for null. */
    public static boolean toBoolean(String value) {
        return value != null && Boolean.parseBoolean(value.trim());
    }
}
