package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;

/**
 * Reads from a transaction's switch whether its snapshot collects a call stack and exit calls.
 */
public final class CallStackUtils {
    private CallStackUtils() {
    }

    /** True when the transaction's switch is on, so its snapshot keeps a call stack. */
    public static boolean hasCallStack(Switchable switchable) {
        return switchable != null && switchable.isEnabled();
    }

    /** True when the transaction's switch is on, so its snapshot keeps its exit calls. */
    public static boolean hasExitCalls(Switchable switchable) {
        return switchable != null && switchable.isEnabled();
    }
}
