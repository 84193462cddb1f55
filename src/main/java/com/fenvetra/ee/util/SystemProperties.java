/*
 * Reads a system property as a string, giving null when it is unset.
 */
package com.fenvetra.ee.util;

public class SystemProperties {

    public static String get(String name) {
        return System.getProperty(name);
    }
}
