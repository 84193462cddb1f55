/*
 * Names the JMS exit point service "JMS" and reports it disabled whenever the enabled flag
 * inherited from BaseTransactionService is off.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of JMS messages sent.
 */
public class JmsExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "JMS";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
