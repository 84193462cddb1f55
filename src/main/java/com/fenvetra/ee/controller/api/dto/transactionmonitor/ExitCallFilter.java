package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Picks the exit calls whose call stack a snapshot captures even when they are fast.
 */
public final class ExitCallFilter {

    private ExitCallFilter() {
    }

    /** Whether the stack of an exit call is captured whatever its duration: HTTP calls and calls that failed. */
    public static boolean matches(SnapshotExitCall call) {
        return call != null && (call.getType() == TransactionExitPointType.HTTP || call.getErrorCount() > 0);
    }
}
