/*
 * Gives the current time by passing through Clock.now() unchanged.
 */
package com.fenvetra.ee.util;

public class TimeSource {

    public static long now() {
        return Clock.now();
    }
}
