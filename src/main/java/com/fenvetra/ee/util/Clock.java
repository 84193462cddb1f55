/*
 * Gives wall-clock milliseconds as the system time plus a shared offset, under three names that
 * agree, and separate nanoTime-based milliseconds.
 */
package com.fenvetra.ee.util;

public class Clock {

    private static volatile long offset;

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    /**
     * Taken from nanoTime, so only the difference between two readings means anything.
     */
    public static long alternateTime() {
        return System.nanoTime() / 1000000L;
    }

    public static long add(long time, long delta) {
        return time + delta;
    }
}
