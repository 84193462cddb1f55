package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;

/**
 * Told by the exit call interceptors when an exit call of the current transaction ends.
 */
public interface ExitCallListener {

    /** Whether the listener wants to be told at all. */
    boolean isEnabled();

    /** The exit call of the node has ended. */
    void onExitCallEnd(CallNode node);
}
