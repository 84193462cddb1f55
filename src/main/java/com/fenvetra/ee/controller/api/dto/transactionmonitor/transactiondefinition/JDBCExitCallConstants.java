package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

/**
 * The properties that may identify the backend of a JDBC exit call (a database).
 */
public enum JDBCExitCallConstants {
    HOST, PORT, SCHEMA, VENDOR, MAJOR_VERSION, URL
}
