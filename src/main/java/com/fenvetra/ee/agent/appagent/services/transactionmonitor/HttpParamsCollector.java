package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.templates.IHttpServletRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.CookieEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequestContext;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Copies what a servlet request carries (its parameters, cookies and headers) into the maps that the request
 * segment data and the transient discovery snapshots report. A parameter with several values is reported as
 * its values joined.
 */
public final class HttpParamsCollector {
    private HttpParamsCollector() {
    }

    /**
     * Copies every parameter: from the request when there is one, otherwise from the servlet's parameter map.
     */
    public static void collectAllParameters(Map<String, String> parameters, Map<String, String[]> parameterValues,
            HttpRequestContext requestContext, Logger logger) {
        if (requestContext != null) {
            collectRequestParameters(requestContext, parameters);
        } else if (parameterValues != null) {
            putAll(parameters, parameterValues, null);
        }
        if (logger != null && logger.isTraceEnabled()) {
            logger.trace("HTTP parameters: " + parameters);
        }
    }

    /** Copies every parameter of the request. */
    public static void collectRequestParameters(HttpRequestContext requestContext, Map<String, String> parameters) {
        IHttpServletRequest request = requestOf(requestContext);
        if (request != null) {
            putAll(parameters, request.getParameterMap(), null);
        }
    }

    /** The same as {@link #collectAllParameters}, under the name the BT reporter and the profiling use. */
    @SuppressWarnings("unchecked")
    public static void collectParams(Map httpParams, Map parameterValues, HttpRequestContext requestContext,
            Logger logger) {
        collectAllParameters(httpParams, parameterValues, requestContext, logger);
    }

    /** The same as {@link #collectAllParameters}, under the name the URL introspection uses. */
    @SuppressWarnings("unchecked")
    public static void collectParameters(Map httpParams, Map parameterValues, HttpRequestContext requestContext,
            Logger logger) {
        collectAllParameters(httpParams, parameterValues, requestContext, logger);
    }

    /** The same as {@link #collectCookies(Map, HttpRequestContext, Logger)}, under the profiling's name. */
    public static void collectParams(Map cookies, HttpRequestContext requestContext, Logger logger) {
        collectCookies(cookies, requestContext, logger);
    }

    /** The same as {@link #collectHeaders}, under the profiling's name. */
    public static void collectParams(Map headers, HttpRequestContext requestContext, String prefix, Logger logger) {
        collectHeaders(headers, requestContext, prefix, logger);
    }

    /** Copies every cookie of the request. */
    public static void collectCookies(Map cookies, HttpRequestContext requestContext, Logger logger) {
        collectCookies(cookies, null, requestContext, logger);
    }

    /** Copies the cookies of the request that are named, or all of them when no names are given. */
    @SuppressWarnings("unchecked")
    public static void collectCookies(Map cookies, Set<String> cookieNames, HttpRequestContext requestContext,
            Logger logger) {
        if (cookies == null || requestContext == null) {
            return;
        }
        List<CookieEntry> found = requestContext.getCookies();
        if (found == null) {
            return;
        }
        for (CookieEntry cookie : found) {
            if (cookie != null && cookie.getName() != null
                    && (cookieNames == null || cookieNames.contains(cookie.getName()))) {
                cookies.put(cookie.getName(), cookie.getValue());
            }
        }
        if (logger != null && logger.isTraceEnabled()) {
            logger.trace("HTTP cookies: " + cookies);
        }
    }

    /** Copies the headers of the request whose names start with the prefix (all of them for an empty one). */
    @SuppressWarnings("unchecked")
    public static void collectHeaders(Map headers, HttpRequestContext requestContext, String prefix, Logger logger) {
        IHttpServletRequest request = requestOf(requestContext);
        if (headers == null || request == null) {
            return;
        }
        Enumeration names = request.getHeaderNames();
        while (names != null && names.hasMoreElements()) {
            Object name = names.nextElement();
            if (name == null) {
                continue;
            }
            String headerName = name.toString();
            if (prefix == null || headerName.startsWith(prefix)) {
                headers.put(headerName, request.getHeader(headerName));
            }
        }
        if (logger != null && logger.isTraceEnabled()) {
            logger.trace("HTTP headers: " + headers);
        }
    }

    private static IHttpServletRequest requestOf(HttpRequestContext requestContext) {
        Object request = requestContext == null ? null : requestContext.getRequest();
        return request instanceof IHttpServletRequest ? (IHttpServletRequest) request : null;
    }

    @SuppressWarnings("unchecked")
    private static void putAll(Map target, Map source, Set<String> names) {
        if (target == null || source == null) {
            return;
        }
        for (Iterator it = source.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey() == null) {
                continue;
            }
            String name = entry.getKey().toString();
            if (names != null && !names.contains(name)) {
                continue;
            }
            Object value = entry.getValue();
            target.put(name, value instanceof String[] ? StringUtils.join((String[]) value) : String.valueOf(value));
        }
    }
}
