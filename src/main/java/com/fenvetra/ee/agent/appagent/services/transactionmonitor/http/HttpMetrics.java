/*
 * Holds a map of HTTP error events keyed by themselves, so an equal event finds its stored
 * instance. The getter returns the live map, not a copy.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorEvent;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

/**
 * The HTTP error events counted since they were last reported.
 */
public class HttpMetrics {

    private final JavaSpecificMap<HttpErrorEvent, HttpErrorEvent> events = new JavaSpecificMap<HttpErrorEvent, HttpErrorEvent>();

    public JavaSpecificMap<HttpErrorEvent, HttpErrorEvent> getEvents() {
        return events;
    }
}
