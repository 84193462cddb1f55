/*
 * Gives the base transaction service the name AMAZON_CLIENT; isDisabled is simply the negation of
 * the inherited isEnabled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.amazon;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of Amazon client calls.
 */
public class AmazonClientExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "AMAZON_CLIENT";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
