/*
 * Enumerates seven JMS property value types, from boolean to string.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

public enum JMSPropertyType {
    BOOLEAN, BYTE, DOUBLE, FLOAT, INT, LONG, STRING
}
