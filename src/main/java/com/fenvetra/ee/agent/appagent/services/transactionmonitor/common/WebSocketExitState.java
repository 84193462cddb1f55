package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.lang.reflect.Method;

/**
 * The call node of an outgoing web socket call. It keeps the address of the socket the call is made on, read
 * from the socket's session (its request URI) when the call starts.
 */
public class WebSocketExitState extends CallNode {
    private static final String REQUEST_URI_METHOD = "getRequestURI";

    private final String uri;

    public WebSocketExitState(WebSocketExitInterceptor interceptor, Object session) {
        super(interceptor);
        this.uri = readUri(session);
    }

    /** The address of the socket, the detail of the exit call; null when the session gives none. */
    public String recordHeapStart() {
        return uri;
    }

    private static String readUri(Object session) {
        if (session == null) {
            return null;
        }
        try {
            Method method = session.getClass().getMethod(REQUEST_URI_METHOD);
            Object value = method.invoke(session);
            return value == null ? null : value.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
