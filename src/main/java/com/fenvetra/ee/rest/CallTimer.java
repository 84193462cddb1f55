package com.fenvetra.ee.rest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Adds up the time that each request class spends executing, writing and parsing. Off unless the
 * system property {@value #ENABLED_PROPERTY} is true.
 */
public final class CallTimer {
    public static final String ENABLED_PROPERTY = "rest.calltimer.enabled";
    private static final boolean enabled = Boolean.getBoolean(ENABLED_PROPERTY);
    private static final Map<String, AtomicLong> totals = new ConcurrentHashMap<>();

    private CallTimer() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void recordExecute(Class<?> type, long startNanos, long endNanos, int status) {
        record("execute", type, startNanos, endNanos);
    }

    public static void recordWrite(Class<?> type, long startNanos, long endNanos, int status) {
        record("write", type, startNanos, endNanos);
    }

    public static void recordParse(Class<?> type, long startNanos, long endNanos, int status) {
        record("parse", type, startNanos, endNanos);
    }

    /** Total nanoseconds recorded for the phase and class. */
    public static long getTotalNanos(String phase, Class<?> type) {
        AtomicLong total = totals.get(phase + ':' + type.getName());
        return total == null ? 0 : total.get();
    }

    private static void record(String phase, Class<?> type, long startNanos, long endNanos) {
        totals.computeIfAbsent(phase + ':' + type.getName(), k -> new AtomicLong()).addAndGet(endNanos - startNanos);
    }
}
