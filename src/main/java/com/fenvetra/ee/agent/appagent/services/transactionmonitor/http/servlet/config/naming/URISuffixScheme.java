package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * What is appended to a transaction name taken from the URI.
 */
public enum URISuffixScheme {
    PARAM_VALUE,
    SESSION_VALUE,
    LAST_PARAM_VALUE,
    LAST_SESSION_VALUE,
    REQUEST_PLUGIN_NAME,
    NULL_CHECK_PARAM_VALUE,
    USE_FULL_URL,
    USE_PATH,
    USE_QUERY_STRING,
    FIRST_N_SEGMENTS,
    LAST_N_SEGMENTS,
    INDEX_REG_EXP,
    SPECIFIED_PROPERTY
}
