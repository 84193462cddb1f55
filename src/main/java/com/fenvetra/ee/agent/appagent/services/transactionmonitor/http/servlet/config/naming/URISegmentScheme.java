package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

/**
 * How much of the URI names a transaction.
 */
public enum URISegmentScheme {
    FULL,
    FIRST_N_SEGMENTS,
    LAST_N_SEGMENTS,
    SEGMENT_NUMBERS
}
