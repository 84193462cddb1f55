package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * The properties that may identify the backend of a JMS exit call (a queue or topic).
 */
public enum JMSExitCallConstants {
    DESTINATION_NAME, DESTINATION_TYPE, VENDOR, HOST, PORT, MAJOR_VERSION
}
