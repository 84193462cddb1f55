package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.Date;

/**
 * Describes the snapshots that time-based sampling takes of a transaction.
 */
final class ContinuingTransactionMonitor {
    private ContinuingTransactionMonitor() {
    }

    /** The detail of a time-sampled snapshot: its period and when the next one is due. */
    static String describeTimeSampling(int minutes, long nextSampleTime) {
        return "Time-based sampling every " + minutes + " minute(s), next sample at " + new Date(nextSampleTime);
    }
}
