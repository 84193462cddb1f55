package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

/**
 * What an HTTP interceptor keeps between the start and the end of an intercepted call.
 */
public class InterceptionContext {

    private final Object interceptor;
    private final HandlerMethod exitPoint;
    private final long startTime;
    private final String requestId;

    public InterceptionContext(Object interceptor, HandlerMethod exitPoint) {
        this(interceptor, exitPoint, System.currentTimeMillis(), null);
    }

    public InterceptionContext(Object interceptor, HandlerMethod exitPoint, long startTime, String requestId) {
        this.interceptor = interceptor;
        this.exitPoint = exitPoint;
        this.startTime = startTime;
        this.requestId = requestId;
    }

    public HandlerMethod getExitPoint() {
        return exitPoint;
    }
}
