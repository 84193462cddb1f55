package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;

import java.util.Properties;

/**
 * The properties of one request, for naming a transaction after a pattern such as "${name}": a name stands
 * for the request parameter of that name, or, when the request has no such parameter, for the header of
 * that name.
 */
public class CallStackSample extends Properties {

    private final transient HttpRequestContext requestContext;

    public CallStackSample(HttpRequestContext requestContext) {
        this.requestContext = requestContext;
    }

    @Override
    public String getProperty(String name) {
        if (requestContext == null || name == null) {
            return null;
        }
        String value = requestContext.getParameter(name);
        return value != null ? value : requestContext.getHeader(name);
    }

    @Override
    public String getProperty(String name, String defaultValue) {
        String value = getProperty(name);
        return value != null ? value : defaultValue;
    }
}
