package com.fenvetra.ee.util.javaspecific.scheduler;

/** The pause, in milliseconds, that throttled pools make before each task; 0 for none. */
class ThrottleConfig {

    private static volatile long throttleDelay;

    static long getThrottleDelay() {
        return throttleDelay;
    }
}
