/*
 * Names this transaction service "HTTP" and offers isDisabled as the inverse of the inherited
 * isEnabled check.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of outgoing HTTP calls.
 */
public class HttpExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "HTTP";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
