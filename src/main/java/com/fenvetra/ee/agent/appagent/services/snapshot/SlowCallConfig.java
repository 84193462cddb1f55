package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The durations from which an exit call counts as slow and gets its stack sampled: one for database
 * calls, one for the other calls (the {@link ExitCallThresholds} in force).
 */
public class SlowCallConfig {

    public long getSlowThresholdMillis() {
        return ExitCallThresholds.databaseMinTimeMs;
    }

    public long getCallThresholdMillis() {
        return ExitCallThresholds.defaultMinTimeMs;
    }

    /** Only calls from the threshold on are sampled while a threshold is set; without one every call is. */
    public boolean isSlowCallEnabled() {
        return ExitCallThresholds.defaultMinTimeMs > 0;
    }
}
