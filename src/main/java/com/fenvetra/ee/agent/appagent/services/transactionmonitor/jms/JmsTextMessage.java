package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;

/**
 * A JMS text message.
 */
public class JmsTextMessage extends JmsMessage {

    private final String text;

    public JmsTextMessage(String correlationId, JmsDestination destination, String text) {
        super(correlationId, destination, MessageType.TEXT);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
