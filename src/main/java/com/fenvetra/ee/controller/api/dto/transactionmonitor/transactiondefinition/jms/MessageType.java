/*
 * Enumerates two JMS message kinds: text messages and map messages.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

public enum MessageType {
    TEXT, MAP
}
