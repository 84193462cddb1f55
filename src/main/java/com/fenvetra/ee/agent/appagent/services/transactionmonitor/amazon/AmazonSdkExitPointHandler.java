/*
 * Gives the base transaction service the name AMAZON_SDK; isDisabled is simply the negation of the
 * inherited isEnabled.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.amazon;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of Amazon SDK calls.
 */
public class AmazonSdkExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "AMAZON_SDK";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
