package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

/**
 * Marks the HTTP errors made from a response status in an error range, rather than from an
 * error the application sent.
 */
public interface HttpErrorCategory extends HttpErrorMarker {
}
