/*
 * Hands out one shared accessor that reads servlet requests through the IHttpServletRequest
 * interface; HttpRequestContext.getRequestAccessor returns it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import com.fenvetra.ee.agent.appagent.services.bciengine.templates.IHttpServletRequest;

/**
 * Gives the accessor that reads servlet requests (the host's request classes carry
 * IHttpServletRequest once instrumented).
 */
public final class RequestAccessorFactory {

    /**
     * Holds no state, so one instance serves every caller. It overrides six methods, each casting
     * the request to IHttpServletRequest, so any other request type throws ClassCastException.
     * getAttribute turns a non-null attribute into text with toString.
     */
    private static final RequestAccessor INSTANCE = new RequestAccessor() {

        public void setAttribute(Object request, String name, Object value) {
            ((IHttpServletRequest) request).setAttribute(name, value);
        }

        public String getAttribute(Object request, String name) {
            Object value = ((IHttpServletRequest) request).getAttribute(name);
            return value == null ? null : value.toString();
        }

        public String getMethod(Object request) {
            return ((IHttpServletRequest) request).getMethod();
        }

        public String getContextPath(Object request) {
            return ((IHttpServletRequest) request).getContextPath();
        }

        public String getRequestURI(Object request) {
            return ((IHttpServletRequest) request).getRequestURI();
        }

        public String getHeader(Object request, String name) {
            return ((IHttpServletRequest) request).getHeader(name);
        }
    };

    /**
     * No instances; getInstance is the only way in.
     */
    private RequestAccessorFactory() {
    }

    public static RequestAccessor getInstance() {
        return INSTANCE;
    }
}
