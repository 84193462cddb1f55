/*
 * Always reports itself unresolved with a null key, because neither method reads any state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallKey;

public class ExitCallResolution {
    public ExitCallKey getExitCallKey() {
        return null;
    }

    public boolean isResolved() {
        return false;
    }
}
