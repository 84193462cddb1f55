/*
 * Fixes the message type to TEXT and adds the message body to the properties and destination that
 * JmsMessage keeps.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;

import java.util.Map;

/**
 * A JMS text message.
 */
public class JmsTextMessage extends JmsMessage {

    /**
     * The body as passed in; null is kept as it is.
     */
    private final String text;

    public JmsTextMessage(String correlationId, JmsDestination destination, Map<String, Object> properties, String text) {
        super(correlationId, destination, MessageType.TEXT, properties);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
