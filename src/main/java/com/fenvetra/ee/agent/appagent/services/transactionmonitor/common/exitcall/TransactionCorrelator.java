package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

/**
 * Correlation of transactions across exit calls.
 */
public final class TransactionCorrelator {
    private TransactionCorrelator() {
    }

    /** Whether the self-service correlation is on, found out once. */
    public enum SelfServiceStatus {
        UNDETERMINED,
        ENABLED,
        DISABLED
    }
}
