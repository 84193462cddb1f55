/*
 * Immutable pair of a destination name and its destination type, carried by each JmsMessage and
 * read by the match rules. Both values are kept as passed in, including null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;

/**
 * The queue or topic a JMS message was sent to.
 */
public class JmsDestination {

    private final String destinationName;
    private final MessageDestinationType destinationType;

    public JmsDestination(String destinationName, MessageDestinationType destinationType) {
        this.destinationName = destinationName;
        this.destinationType = destinationType;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public MessageDestinationType getDestinationType() {
        return destinationType;
    }
}
