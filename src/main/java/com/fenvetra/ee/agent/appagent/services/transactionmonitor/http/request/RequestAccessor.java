/*
 * Reads values from a request passed as a plain Object, so one accessor can serve any request
 * type. Each value has two defaults that call each other, such as requestUri and getRequestURI;
 * once one side is overridden, the other delegates to it. If neither side of a pair is overridden,
 * calling it makes the two defaults call each other until the stack overflows. Helpers such as
 * servletPath, getHeaderMap and attributeMap are built only on these pairs, so they work with
 * whichever side an implementation supplies.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads an HTTP request of any web framework. The methods come in two naming families that
 * stand for each other; an implementation overrides one family fully.
 */
public interface RequestAccessor {

    /**
     * The only abstract method, so every implementation must supply it; all other methods have
     * defaults.
     */
    void setAttribute(Object request, String name, Object value);

    default String remoteHost(Object request) {
        return getRemoteHost(request);
    }

    default String getRemoteHost(Object request) {
        return remoteHost(request);
    }

    default int serverPort(Object request) {
        return getServerPort(request);
    }

    default int getServerPort(Object request) {
        return serverPort(request);
    }

    default String requestUri(Object request) {
        return getRequestURI(request);
    }

    default String getRequestURI(Object request) {
        return requestUri(request);
    }

    default String requestUrl(Object request) {
        return getRequestURL(request);
    }

    default String getRequestURL(Object request) {
        return requestUrl(request);
    }

    default String scheme(Object request) {
        return getScheme(request);
    }

    default String getScheme(Object request) {
        return scheme(request);
    }

    /**
     * This pair joins names that differ in form: requestedSessionId and getSessionId read the same
     * value.
     */
    default String requestedSessionId(Object request) {
        return getSessionId(request);
    }

    default String getSessionId(Object request) {
        return requestedSessionId(request);
    }

    default String remoteUser(Object request) {
        return getRemoteUser(request);
    }

    default String getRemoteUser(Object request) {
        return remoteUser(request);
    }

    default String httpMethod(Object request) {
        return getMethod(request);
    }

    default String getMethod(Object request) {
        return httpMethod(request);
    }

    /**
     * localAddress pairs with getLocalName, and getServerName further down reads the same value.
     */
    default String localAddress(Object request) {
        return getLocalName(request);
    }

    default String getLocalName(Object request) {
        return localAddress(request);
    }

    default int localPort(Object request) {
        return getLocalPort(request);
    }

    default int getLocalPort(Object request) {
        return localPort(request);
    }

    default String remoteAddress(Object request) {
        return getRemoteAddress(request);
    }

    default String getRemoteAddress(Object request) {
        return remoteAddress(request);
    }

    default int remotePort(Object request) {
        return getRemotePort(request);
    }

    default int getRemotePort(Object request) {
        return remotePort(request);
    }

    default String pathInfo(Object request) {
        return getPathInfo(request);
    }

    default String getPathInfo(Object request) {
        return pathInfo(request);
    }

    default String contextPath(Object request) {
        return getContextPath(request);
    }

    default String getContextPath(Object request) {
        return contextPath(request);
    }

    default String queryString(Object request) {
        return getQueryString(request);
    }

    default String getQueryString(Object request) {
        return queryString(request);
    }

    default String[] parameterValues(Object request, String name) {
        return getParameterValues(request, name);
    }

    default String[] getParameterValues(Object request, String name) {
        return parameterValues(request, name);
    }

    default Set<String> parameterNames(Object request) {
        return getParameterNames(request);
    }

    default Set<String> getParameterNames(Object request) {
        return parameterNames(request);
    }

    default Map<String, String[]> parameterMap(Object request) {
        return getParameterMap(request);
    }

    default Map<String, String[]> getParameterMap(Object request) {
        return parameterMap(request);
    }

    default List<CookieEntry> cookies(Object request) {
        return getCookies(request);
    }

    default List<CookieEntry> getCookies(Object request) {
        return cookies(request);
    }

    default Enumeration<String> headers(Object request, String name) {
        return getHeaders(request, name);
    }

    default Enumeration<String> getHeaders(Object request, String name) {
        return headers(request, name);
    }

    default String header(Object request, String name) {
        return getHeader(request, name);
    }

    default String getHeader(Object request, String name) {
        return header(request, name);
    }

    default List<String> headerNames(Object request) {
        return getHeaderNames(request);
    }

    default List<String> getHeaderNames(Object request) {
        return headerNames(request);
    }

    default Enumeration<String> attributeNames(Object request) {
        return getAttributeNames(request);
    }

    default Enumeration<String> getAttributeNames(Object request) {
        return attributeNames(request);
    }

    default String attributeValue(Object request, String name) {
        return getAttribute(request, name);
    }

    default String getAttribute(Object request, String name) {
        return attributeValue(request, name);
    }

    /**
     * toTypeName pairs with getClassName; the reflective TransactionRegistry overrides toTypeName
     * to return the full class name.
     */
    default String toTypeName(Object request) {
        return getClassName(request);
    }

    default String getClassName(Object request) {
        return toTypeName(request);
    }

    /**
     * String.valueOf turns a null request into the text "null" rather than throwing.
     */
    default String toStringValue(Object request) {
        return String.valueOf(request);
    }

    /**
     * Uses the identity hash, so a request class that overrides hashCode still gets a per-object
     * value; a null request gives "0".
     */
    default String toHash(Object request) {
        return Integer.toHexString(System.identityHashCode(request));
    }

    /**
     * Unlike toTypeName in TransactionRegistry, this throws NullPointerException on a null
     * request; an anonymous class gives an empty name.
     */
    default String getSimpleClassName(Object request) {
        return request.getClass().getSimpleName();
    }

    /**
     * Reads the Content-Length header, not the request's own length. A header of " 512 " gives 512
     * after trimming, a missing header gives -1, and text that is not a number throws
     * NumberFormatException.
     */
    default int contentLength(Object request) {
        String length = getHeader(request, "Content-Length");
        return length == null ? -1 : Integer.parseInt(length.trim());
    }

    /**
     * Removes the context path from the front of the URI and the path info from its end:
     * "/shop/api/items/42" with context "/shop" and path info "/items/42" becomes "/api". A null
     * URI gives null, and a context or path info that does not match is left in place.
     */
    default String servletPath(Object request) {
        String path = getRequestURI(request);
        if (path == null) {
            return null;
        }
        String context = getContextPath(request);
        if (context != null && path.startsWith(context)) {
            path = path.substring(context.length());
        }
        String pathInfo = getPathInfo(request);
        if (pathInfo != null && path.endsWith(pathInfo)) {
            path = path.substring(0, path.length() - pathInfo.length());
        }
        return path;
    }

    default String userName(Object request) {
        return getRemoteUser(request);
    }

    /**
     * These four aliases read another pair: server name comes from getLocalName, header port from
     * getServerPort, protocol from getScheme and base directory from getContextPath.
     */
    default String getServerName(Object request) {
        return getLocalName(request);
    }

    default int getHeaderPort(Object request) {
        return getServerPort(request);
    }

    default String getProtocol(Object request) {
        return getScheme(request);
    }

    default String getBaseDirectory(Object request) {
        return getContextPath(request);
    }

    /**
     * Takes the first value only; null or an empty array gives null.
     */
    default String getParameter(Object request, String name) {
        String[] values = getParameterValues(request, name);
        return values == null || values.length == 0 ? null : values[0];
    }

    default String getHeaderValue(Object request, String name) {
        return getHeader(request, name);
    }

    /**
     * Keeps one value per name from getHeader, so a header sent several times shows one value
     * here. A name listed twice is stored once, and no name list gives an empty map.
     */
    default Map<String, String> getHeaderMap(Object request) {
        Map<String, String> headers = new HashMap<String, String>();
        List<String> names = getHeaderNames(request);
        if (names != null) {
            for (String name : names) {
                headers.put(name, getHeader(request, name));
            }
        }
        return headers;
    }

    /**
     * Same pattern over the attribute enumeration: a null enumeration gives an empty map, and each
     * value comes from getAttribute.
     */
    default Map<String, String> attributeMap(Object request) {
        Map<String, String> attributes = new HashMap<String, String>();
        Enumeration<String> names = getAttributeNames(request);
        while (names != null && names.hasMoreElements()) {
            String name = names.nextElement();
            attributes.put(name, getAttribute(request, name));
        }
        return attributes;
    }

    /**
     * Defaults to an attribute lookup; TransactionRegistry instead calls a no-argument method with
     * the given name.
     */
    default String resolveValue(Object request, String name) {
        return getAttribute(request, name);
    }

    default String resolveName(Object request, String name) {
        return name;
    }

    default String getRequestUri(Object request) {
        return getRequestURI(request);
    }

    default String getRequestMethod(Object request) {
        return getMethod(request);
    }

    /**
     * Goes through resolveValue, so it follows whichever lookup an implementation chose.
     */
    default String getValue(Object request, String name) {
        return resolveValue(request, name);
    }
}
