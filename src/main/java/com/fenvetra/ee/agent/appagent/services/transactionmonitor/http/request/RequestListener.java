/*
 * Takes cookie entries at request start and end, plus named values, through three methods that the
 * cookie defaults route into.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request;

/**
 * Receives the cookies that are to be set on a response.
 */
public interface RequestListener {

    void onRequestStart(Object request, CookieEntry entry);

    void onRequestEnd(Object request, CookieEntry entry);

    void recordValue(Object target, String name, String value);

    /**
     * addCookie and addBufferedCookie both pass the response to onRequestStart, and setCookie
     * passes it to recordValue.
     */
    default void addCookie(Object response, CookieEntry entry) {
        onRequestStart(response, entry);
    }

    default void addBufferedCookie(Object response, CookieEntry entry) {
        onRequestStart(response, entry);
    }

    default void setCookie(Object response, String name, String value) {
        recordValue(response, name, value);
    }
}
