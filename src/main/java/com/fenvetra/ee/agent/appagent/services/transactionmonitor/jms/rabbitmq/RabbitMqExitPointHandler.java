/*
 * Names the RabbitMQ exit point service "RABBITMQ" and reports it disabled whenever the enabled
 * flag inherited from BaseTransactionService is off.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms.rabbitmq;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BaseTransactionService;

/**
 * Exit point handler of RabbitMQ messages sent.
 */
public class RabbitMqExitPointHandler extends BaseTransactionService {

    @Override
    protected String getName() {
        return "RABBITMQ";
    }

    public boolean isDisabled() {
        return !isEnabled();
    }
}
