package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.AgentEventData;

public class AgentEventService {
    public void publishEvent(AgentEventData arg0) {
    }

    /** Publishes the transaction monitor's events by the name of their type through this service. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionEventPublisher getEventPublisher() {
        return new com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionEventPublisher(this);
    }
}
