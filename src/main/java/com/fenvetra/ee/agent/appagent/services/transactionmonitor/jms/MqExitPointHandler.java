package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of messages sent to MQ queues.
 */
public class MqExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "MQ";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
