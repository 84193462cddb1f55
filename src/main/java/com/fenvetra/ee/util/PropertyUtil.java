/*
 * Reads JVM system properties, either as raw strings or parsed as ints with a fallback.
 */
package com.fenvetra.ee.util;

public class PropertyUtil {

    public static String getProperty(String name) {
        return System.getProperty(name);
    }

    public static int getInt(String name, int defaultValue) {
        try {
            // A missing property reads as the empty string, which fails to parse, so the default
            // is returned. Surrounding spaces are trimmed first, so " 42 " gives 42.
            return Integer.parseInt(System.getProperty(name, "").trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
