/*
 * Wraps the request and servlet seen at a servlet entry point and answers questions about that
 * request for rule matching and naming. initialize must be called first: it stores the request,
 * servlet and class name, marks the context enabled and active, and takes the start time that
 * getMetricValue measures from. Every request read goes through http(), so when the request is not
 * an IHttpServletRequest each reader returns its empty value instead of failing. Session values
 * are read by reflection, and the remaining setters only store flags.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import com.fenvetra.ee.agent.appagent.services.bciengine.templates.ICookie;
import com.fenvetra.ee.agent.appagent.services.bciengine.templates.IHttpServletRequest;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

/**
 * The servlet request that started (or may start) a business transaction: what the
 * servlet rules match against and what names the transaction.
 */
public class HttpRequestContext implements Switchable {

    /**
     * Typed as Object; it is read as a request only when it implements IHttpServletRequest.
     */
    private Object request;
    private Object servlet;
    private String className;
    private boolean enabled;
    private boolean coldFusion;
    private boolean captureEnabled;
    private boolean introspectionMatched;
    private boolean propertyMatchDeferred;
    private boolean sampled;
    private boolean forced;
    private boolean active;
    private boolean handled;
    private long startTime;
    private long responseTime;
    private int statusCode;
    private int errorCount;
    private boolean entryPoint;

    /**
     * Returns this so a newly built context can be set up in one expression; fields other than the
     * ones set here keep their previous values.
     */
    public HttpRequestContext initialize(Object request, Object servlet, String className) {
        this.request = request;
        this.servlet = servlet;
        this.className = className;
        this.enabled = true;
        this.active = true;
        this.startTime = System.currentTimeMillis();
        return this;
    }

    /**
     * Null for a missing or foreign request type, which is what makes the readers below return
     * null, 0 or -1.
     */
    private IHttpServletRequest http() {
        return request instanceof IHttpServletRequest ? (IHttpServletRequest) request : null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getRequest() {
        return request;
    }

    public Object getServlet() {
        return servlet;
    }

    public String getClassName() {
        return className;
    }

    public String getServletName() {
        return className;
    }

    public String getFirstServletName(String parameter) {
        return className;
    }

    public String getPluginName() {
        return className == null ? "" : className;
    }

    public boolean hasServletTarget() {
        return servlet != null;
    }

    /**
     * True only for a request seen without a servlet, so this and hasServletTarget are never both
     * true.
     */
    public boolean hasFilterTarget() {
        return servlet == null && request != null;
    }

    public RequestAccessor getRequestAccessor() {
        return RequestAccessorFactory.getInstance();
    }

    public RequestListener getRequestListener() {
        // Always null here, so callers must handle a missing listener.
        return null;
    }

    public String getRequestURI() {
        IHttpServletRequest r = http();
        return r == null ? null : r.getRequestURI();
    }

    public String getUri() {
        return getRequestURI();
    }

    public String getRequestPath() {
        return getRequestURI();
    }

    /**
     * Strips the context path from the URI: URI "/shop/cart/view" with context "/shop" gives
     * "/cart/view". A URI that does not start with the context path is returned whole.
     */
    public String getPath() {
        IHttpServletRequest r = http();
        if (r == null) {
            return null;
        }
        String uri = r.getRequestURI();
        String contextPath = r.getContextPath();
        if (uri != null && contextPath != null && uri.startsWith(contextPath)) {
            return uri.substring(contextPath.length());
        }
        return uri;
    }

    public String getUrl() {
        IHttpServletRequest r = http();
        if (r == null) {
            return null;
        }
        Object url = r.getRequestURL();
        return url == null ? null : url.toString();
    }

    public String getRequestUrl() {
        return getUrl();
    }

    public String getFullUrl() {
        String query = getQueryString();
        String url = getUrl();
        return query == null || url == null ? url : url + "?" + query;
    }

    public String getQueryString() {
        IHttpServletRequest r = http();
        return r == null ? null : r.getQueryString();
    }

    public String getHttpMethod() {
        IHttpServletRequest r = http();
        return r == null ? null : r.getMethod();
    }

    public String getHost() {
        String url = getUrl();
        if (url == null) {
            return null;
        }
        try {
            return new URL(url).getHost();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /**
     * 0 means there is no request; RequestDetailsRecorder records the port only when it is above
     * 0.
     */
    public int getPort() {
        IHttpServletRequest r = http();
        return r == null ? 0 : r.getServerPort();
    }

    public int getContentLength() {
        IHttpServletRequest r = http();
        return r == null ? -1 : r.getContentLength();
    }

    public String getHeader(String name) {
        IHttpServletRequest r = http();
        return r == null ? null : r.getHeader(name);
    }

    public String getParameter(String name) {
        String[] values = getParameterValues(name);
        // Takes the first of the values, so for ["1", "2"] this gives "1" while
        // getLastParameterValue gives "2"; no values gives null.
        return values == null || values.length == 0 ? null : values[0];
    }

    public String[] getParameterValues(String name) {
        IHttpServletRequest r = http();
        return r == null ? null : r.getParameterValues(name);
    }

    public String getLastParameterValue(String name) {
        String[] values = getParameterValues(name);
        return values == null || values.length == 0 ? null : values[values.length - 1];
    }

    /**
     * Never returns null: the list is empty when there is no request or no cookies. Each ICookie
     * is kept as the entry's value, so CookieEntry.getValue reads it by reflection later, and a
     * null name becomes the text "null" through String.valueOf.
     */
    public List<CookieEntry> getCookies() {
        List<CookieEntry> cookies = new ArrayList<CookieEntry>();
        IHttpServletRequest r = http();
        ICookie[] found = r == null ? null : r.getCookiesAsICookies();
        if (found != null) {
            for (ICookie cookie : found) {
                cookies.add(new CookieEntry(String.valueOf(cookie.getName()), cookie));
            }
        }
        return cookies;
    }

    public String getSessionId() {
        IHttpServletRequest r = http();
        return r == null ? null : r.getRequestedSessionId();
    }

    public String getSessionValue(String name) {
        if (request == null) {
            return null;
        }
        try {
            // getSession(false) asks only for an existing session, so reading a value never
            // creates one; no session gives null.
            Object session = request.getClass().getMethod("getSession", boolean.class).invoke(request, Boolean.FALSE);
            if (session == null) {
                return null;
            }
            Method getAttribute = session.getClass().getMethod("getAttribute", String.class);
            // Lets the invoke go through when the session's class is not public even though
            // getAttribute is.
            getAttribute.setAccessible(true);
            Object value = getAttribute.invoke(session, name);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String getLastSessionValue(String name) {
        return getSessionValue(name);
    }

    public String getUserPrincipalName() {
        IHttpServletRequest r = http();
        Principal principal = r == null ? null : r.getUserPrincipal();
        return principal == null ? null : principal.getName();
    }

    public boolean isDebugSession() {
        return false;
    }

    public boolean isDiagnosticSession() {
        return false;
    }

    public boolean isPayloadConsumed() {
        return false;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isActive() {
        return active;
    }

    public void setColdFusion(boolean coldFusion) {
        this.coldFusion = coldFusion;
    }

    public void setCaptureEnabled(boolean captureEnabled) {
        this.captureEnabled = captureEnabled;
    }

    public void setIntrospectionMatched(boolean introspectionMatched) {
        this.introspectionMatched = introspectionMatched;
    }

    public void setPropertyMatchDeferred(boolean propertyMatchDeferred) {
        this.propertyMatchDeferred = propertyMatchDeferred;
    }

    public void setSampled(boolean sampled) {
        this.sampled = sampled;
    }

    public void markForced(boolean forced) {
        this.forced = forced;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCount() {
        return errorCount;
    }

    /** Marks the request as the entry point of its transaction (rather than a nested dispatch). */
    public void setEntryPoint(boolean entryPoint) {
        this.entryPoint = entryPoint;
    }

    /** Milliseconds since the request started. */
    public long getMetricValue() {
        return System.currentTimeMillis() - startTime;
    }
}
