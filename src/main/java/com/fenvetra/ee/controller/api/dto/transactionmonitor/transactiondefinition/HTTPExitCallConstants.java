package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * The properties that may identify the backend of an HTTP exit call.
 */
public enum HTTPExitCallConstants {
    HOST, PORT, URI, QUERY_STRING
}
