/*
 * Names this transaction service WEB_SERVICE and exposes its inherited enabled flag in inverted
 * form.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of web service calls.
 */
public class WebServiceExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "WEB_SERVICE";
    }

    public boolean isDisabled() {
        // Always the negation of the inherited isEnabled.
        return !isEnabled();
    }
}
