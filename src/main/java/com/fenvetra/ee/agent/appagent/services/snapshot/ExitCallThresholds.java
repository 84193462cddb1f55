package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The least time (ms) an exit call must have taken at most to be recorded in a snapshot: one for database
 * calls, one for the other calls. Zero records every call.
 */
public final class ExitCallThresholds {

    public static volatile int databaseMinTimeMs = 0;

    public static volatile int defaultMinTimeMs = 0;

    private ExitCallThresholds() {
    }
}
