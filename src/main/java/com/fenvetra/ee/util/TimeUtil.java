/*
 * Both methods return Clock.now() unchanged, so either name can be used.
 */
package com.fenvetra.ee.util;

public class TimeUtil {

    public static long currentTimeMillis() {
        return Clock.now();
    }

    public static long now() {
        return Clock.now();
    }
}
