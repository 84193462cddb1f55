/*
 * Subclass of ExitCallResult with three constructors; the two that take NonNullLong arguments
 * ignore them and store nothing.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.NonNullLong;

public class ResolvedTarget extends ExitCallResult {
    public ResolvedTarget() {
    }

    public ResolvedTarget(NonNullLong arg0) {
    }

    public ResolvedTarget(NonNullLong arg0, NonNullLong arg1) {
    }
}
