/*
 * Every method returns a constant: null for each reference type and 0 for getContentLength,
 * getLocalPort, getRemotePort and getServerPort. There is no field, so setAttribute keeps nothing
 * and a later getAttribute for the same name still returns null. Cookies come back typed as
 * ICookie rather than a servlet cookie class, so callers need no servlet types to read them.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.templates;

import java.security.Principal;
import java.util.Enumeration;
import java.util.Map;

public class IHttpServletRequest {
    public int getContentLength() {
        return 0;
    }

    public String getContextPath() {
        return null;
    }

    /**
     * Null, not an empty array, so a caller must check before iterating.
     */
    public ICookie[] getCookiesAsICookies() {
        return null;
    }

    public String getHeader(String arg0) {
        return null;
    }

    public Enumeration getHeaderNames() {
        return null;
    }

    public Enumeration getHeaders(String arg0) {
        return null;
    }

    public String getLocalAddr() {
        return null;
    }

    public int getLocalPort() {
        return 0;
    }

    public String getMethod() {
        return null;
    }

    /**
     * Raw Map and Enumeration types, so callers cast the elements they read.
     */
    public Map getParameterMap() {
        return null;
    }

    public Enumeration getParameterNames() {
        return null;
    }

    public String[] getParameterValues(String arg0) {
        return null;
    }

    public String getPathInfo() {
        return null;
    }

    public String getQueryString() {
        return null;
    }

    public String getRemoteAddr() {
        return null;
    }

    public String getRemoteHost() {
        return null;
    }

    public int getRemotePort() {
        return 0;
    }

    public String getRemoteUser() {
        return null;
    }

    public String getRequestURI() {
        return null;
    }

    public String getRequestedSessionId() {
        return null;
    }

    public String getScheme() {
        return null;
    }

    public int getServerPort() {
        return 0;
    }

    public String getServletPath() {
        return null;
    }

    public Principal getUserPrincipal() {
        return null;
    }

    public Object getAttribute(String arg0) {
        return null;
    }

    public Object getRequestURL() {
        return null;
    }

    public Object setAttribute(String arg0, Object arg1) {
        return null;
    }
}
