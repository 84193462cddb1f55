package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import java.util.List;

/**
 * An HTTP request as a framework other than a servlet container hands it to the application;
 * a subclass reads it from the framework's own objects. One instance is reused for request
 * after request, so it is reset between them.
 */
public abstract class AbstractRequest {

    public void reset() {
    }

    public abstract String getMethod();

    public abstract String getContextPath();

    public abstract String getServletPath();

    public abstract String getPath();

    public abstract String getNormalizedPath();

    public abstract String getHost2();

    public abstract int getPort2();

    public abstract String getParameter(String name);

    public abstract List<String> getParameterNames();
}
