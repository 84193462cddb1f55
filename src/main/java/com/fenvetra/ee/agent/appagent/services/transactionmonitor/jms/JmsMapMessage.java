/*
 * Adds the items of a JMS map message to the fields that JmsMessage keeps, read by item name
 * through the same string-based conversions as the message properties.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageType;

import java.util.Map;

/**
 * A JMS map message.
 */
public class JmsMapMessage extends JmsMessage {

    private final Map<String, Object> items;

    public JmsMapMessage(String correlationId, JmsDestination destination, Map<String, Object> properties, Map<String, Object> items) {
        super(correlationId, destination, MessageType.MAP, properties);
        this.items = items;
    }

    public boolean itemExists(String name) {
        return items.containsKey(name);
    }

    /**
     * Every typed getter goes through this text: an Integer item 7 reads back as "7", so getLong
     * gives 7, while a Double item 1.5 makes getInt throw NumberFormatException.
     */
    public String getString(String name) {
        Object value = items.get(name);
        return value == null ? null : value.toString();
    }

    /**
     * An absent item, and any text other than "true" ignoring case, gives false.
     */
    public boolean getBoolean(String name) {
        return Boolean.parseBoolean(getString(name));
    }

    /**
     * For an absent item, Byte, Integer and Long throw NumberFormatException, while Double and
     * Float throw NullPointerException.
     */
    public Byte getByte(String name) {
        return Byte.valueOf(getString(name));
    }

    public Double getDouble(String name) {
        return Double.valueOf(getString(name));
    }

    public Float getFloat(String name) {
        return Float.valueOf(getString(name));
    }

    public Integer getInt(String name) {
        return Integer.valueOf(getString(name));
    }

    public Long getLong(String name) {
        return Long.valueOf(getString(name));
    }
}
