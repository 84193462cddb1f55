package com.fenvetra.ee.util;

public class Timing {

    /** Milliseconds, for measuring how long something takes. */
    public static long now() {
        return System.nanoTime() / 1000000L;
    }
}
