package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Count and times of the calls a transaction recorded under one metric id; a request keeps one per id and
 * flushes them with its other exit call statistics. It is bound to no exit call metric of its own.
 */
public class CallMetrics extends ExitCallStats {
    public CallMetrics() {
        super(null, false);
    }
}
