/*
 * Carries one cookie's name and value, along with the path, max age and secure flag to use when it
 * is written. The value can be plain text or a cookie object whose text is read each time it is
 * asked for.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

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

    /**
     * A value that is not a string is read through its public no-argument getValue method, and a
     * null result stays null. If the lookup or the call throws, the object's own toString is
     * returned instead.
     */
    public String getValue() {
        if (value == null || value instanceof String) {
            return (String) value;
        }
        try {
            Object cookieValue = value.getClass().getMethod("getValue").invoke(value);
            return cookieValue == null ? null : cookieValue.toString();
        } catch (Exception e) {
            return value.toString();
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public String getPath() {
        return path;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public boolean isSecure() {
        return secure;
    }
}
