/*
 * Holds the target of an HTTP call and renders it as the exit call's detail string.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

/**
 * The target of an outgoing HTTP call.
 */
public class HandlerMethod {

    private final String host;
    private final int port;
    private final String path;

    public HandlerMethod(String host, int port, String path) {
        this.host = host;
        this.port = port;
        this.path = path;
    }

    /**
     * A port of zero or below is dropped: port 8080 gives "a:8080/x", and port -1 gives "a/x".
     */
    public String getDetailString() {
        return port > 0 ? host + ":" + port + path : host + path;
    }
}
