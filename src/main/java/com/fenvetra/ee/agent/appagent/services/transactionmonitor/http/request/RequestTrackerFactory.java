package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

/**
 * Makes the request context of an HTTP request seen by an entry point interceptor.
 */
public class RequestTrackerFactory {

    public HttpRequestContext create(Object request, Object response, String name) {
        return new HttpRequestContext().initialize(request, response, name);
    }
}
