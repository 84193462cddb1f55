/*
 * Reports whether the os.name property, lower-cased, starts with "windows"; a missing property
 * counts as not Windows.
 */
package com.fenvetra.ee.agent.util;

public class PlatformUtil {

    public static boolean isWindows() {
        return System.getProperty("os.name", "").toLowerCase().startsWith("windows");
    }
}
