package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import com.fenvetra.ee.agent.appagent.services.snapshot.CallGraphEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;

/**
 * Adds the details of the HTTP request that started a servlet transaction (method, query string, host and port)
 * to the properties of the transaction's call graph entry, next to its URL.
 */
public class RequestDetailsRecorder {

    static final String METHOD = "httpMethod";
    static final String QUERY_STRING = "queryString";
    static final String HOST = "host";
    static final String PORT = "port";

    public void addRequestDetails(HttpRequestContext request, CallGraphEntry entry) {
        if (request == null || entry == null) {
            return;
        }
        addIfSet(entry, METHOD, request.getHttpMethod());
        addIfSet(entry, QUERY_STRING, request.getQueryString());
        addIfSet(entry, HOST, request.getHost());
        int port = request.getPort();
        if (port > 0) {
            entry.addProperty(PORT, String.valueOf(port));
        }
    }

    private static void addIfSet(CallGraphEntry entry, String name, String value) {
        if (value != null && value.length() > 0) {
            entry.addProperty(name, value);
        }
    }
}
