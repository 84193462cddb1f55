package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Facts about the exit point types as a whole.
 */
public final class ExitPointTypes {

    private ExitPointTypes() {
    }

    /** How many exit point types there are: the size of a table indexed by their ordinals. */
    public static int count() {
        return TransactionExitPointType.values().length;
    }
}
