/*
 * Gives the base transaction service the name AMAZON; isDisabled is simply the negation of the
 * inherited isEnabled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.amazon;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of Amazon web service calls.
 */
public class AmazonExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "AMAZON";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
