package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

import javax.servlet.http.Cookie;

/**
 * A cookie read from a request or to be written to a response.
 */
public class CookieEntry {

    private final String name;
    private final Object value;
    private String path;
    private int maxAge = -1;
    private boolean secure;

    public CookieEntry(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        if (value instanceof Cookie) {
            return ((Cookie) value).getValue();
        }
        return value == null ? null : value.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }
}
