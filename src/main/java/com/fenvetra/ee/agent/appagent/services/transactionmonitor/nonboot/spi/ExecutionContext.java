/*
 * Offers the HTTP request context, request and response of an execution; all three getters here
 * return null, so callers must check.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;

public class ExecutionContext {
    public HttpRequestContext getHttpRequestContext() {
        return null;
    }

    public Object getRequest() {
        return null;
    }

    public Object getResponse() {
        return null;
    }
}
