/*
 * Reads a thread's id and name; captureTimestamp gives the current wall-clock time in milliseconds
 * since the epoch.
 */
package com.fenvetra.ee.agent.util;

public class ThreadUtil {

    public static long getThreadId(Thread thread) {
        return thread.getId();
    }

    public static long captureTimestamp(Object snapshot) {
        return System.currentTimeMillis();
    }

    public static String getThreadName(Thread thread) {
        return thread.getName();
    }
}
