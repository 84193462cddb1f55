package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http;

/**
 * An HTTP response whose status code falls in an error range.
 */
public class HttpStatusError {

    private final int statusCode;
    private final String url;

    public HttpStatusError(int statusCode, String url) {
        this.statusCode = statusCode;
        this.url = url;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }
}
