package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

/**
 * Marks the transaction errors that come from HTTP error codes, which are counted apart from
 * the other errors.
 */
public interface HttpErrorMarker {
}
