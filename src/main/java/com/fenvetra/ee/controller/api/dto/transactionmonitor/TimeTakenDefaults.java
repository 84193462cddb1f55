package com.fenvetra.ee.controller.api.dto.transactionmonitor;

/**
 * Where the running maximum and minimum of the times of exit calls start.
 */
public final class TimeTakenDefaults {

    private TimeTakenDefaults() {
    }

    /** The start of a running maximum of call times: any time taken is at least 0. */
    public static int maxTimeDefault() {
        return 0;
    }

    /** The start of a running minimum of call times: any time taken is below it. */
    public static int minTimeDefault() {
        return Integer.MAX_VALUE;
    }
}
