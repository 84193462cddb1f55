/*
 * Enumerates four JMS naming scheme kinds, from correlation id to message property.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

public enum JMSNamingSchemeType {
    CORRELATION_ID, DESTINATION_NAME, MAP_MESSAGE_PROPERTY, MESSAGE_PROPERTY
}
