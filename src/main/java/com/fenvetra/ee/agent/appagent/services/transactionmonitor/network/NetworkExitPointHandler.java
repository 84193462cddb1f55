/*
 * Names itself NETWORK as a BaseTransactionService; isDisabled returns the negation of the
 * inherited isEnabled, so the two always disagree.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.network;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of raw network (socket) calls.
 */
public class NetworkExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "NETWORK";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
