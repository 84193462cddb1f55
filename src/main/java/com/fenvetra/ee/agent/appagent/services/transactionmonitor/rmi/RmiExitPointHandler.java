/*
 * Exposes RMI exit handling as a transaction service named "RMI", whose disabled state is simply
 * the inverse of the inherited enabled flag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of RMI calls.
 */
public class RmiExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "RMI";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
