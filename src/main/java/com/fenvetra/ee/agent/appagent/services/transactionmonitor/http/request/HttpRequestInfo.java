package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

/**
 * The HTTP side of a request context: its response and the response code.
 */
public interface HttpRequestInfo {

    Object getResponse();

    int getResponseCode();
}
