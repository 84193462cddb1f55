/*
 * Holds a message's correlation id, destination, message type and property map, and gives the
 * properties by name through typed getters that all convert from the property's toString text. The
 * enabled flag, from Switchable, is the only field that can change after construction.
 * JmsTextMessage and JmsMapMessage pass their fixed message type up through the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;

import java.util.Map;

/**
 * A JMS message as seen by the match rules: correlation id, destination and properties.
 */
public class JmsMessage implements Switchable {

    private final String correlationId;
    private final JmsDestination destination;
    private final MessageType messageType;
    private final Map<String, Object> properties;
    /**
     * Starts on and changes only through setEnabled.
     */
    private boolean enabled = true;

    public JmsMessage(String correlationId, JmsDestination destination, MessageType messageType, Map<String, Object> properties) {
        this.correlationId = correlationId;
        this.destination = destination;
        this.messageType = messageType;
        this.properties = properties;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public JmsDestination getDestination() {
        return destination;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public boolean propertyExists(String name) {
        return properties.containsKey(name);
    }

    /**
     * Null for an absent property or a null value; where the map keeps null values, propertyExists
     * tells these two cases apart.
     */
    public String getStringProperty(String name) {
        Object value = properties.get(name);
        return value == null ? null : value.toString();
    }

    /**
     * "TRUE" or "true" give true; null and any other text give false.
     */
    public boolean getBooleanProperty(String name) {
        return Boolean.parseBoolean(getStringProperty(name));
    }

    /**
     * Parses the text, so a property 42 of any type reads as byte 42, while 300 or an absent
     * property throws NumberFormatException.
     */
    public Byte getByteProperty(String name) {
        return Byte.valueOf(getStringProperty(name));
    }

    /**
     * An absent property throws NullPointerException here and in getFloatProperty.
     */
    public Double getDoubleProperty(String name) {
        return Double.valueOf(getStringProperty(name));
    }

    public Float getFloatProperty(String name) {
        return Float.valueOf(getStringProperty(name));
    }

    public Integer getIntProperty(String name) {
        return Integer.valueOf(getStringProperty(name));
    }

    public Long getLongProperty(String name) {
        return Long.valueOf(getStringProperty(name));
    }
}
