package com.fenvetra.ee.util;

public class SystemPropertyUtil {

    /** A system property read as a long, or the default when it is missing or not a number. */
    public static long getLong(String name, long defaultValue) {
        try {
            return Long.parseLong(System.getProperty(name, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
