package com.fenvetra.ee.agent.util;

/** Marks the current thread as reporting, so that the agent does not track its own work. */
public class ReportingGuard {

    private static final ThreadLocal<Boolean> REPORTING = new ThreadLocal<Boolean>();

    public static void enter() {
        REPORTING.set(Boolean.TRUE);
    }

    public static void exit() {
        REPORTING.remove();
    }
}
