package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;

/**
 * What an HTTP interceptor keeps between the start and the end of an intercepted call.
 */
public class InterceptionContext extends CallNode {

    private final Object interceptor;
    private final HandlerMethod exitPoint;
    private final long startTime;
    private final String requestId;

    public InterceptionContext(Object interceptor, HandlerMethod exitPoint) {
        this(interceptor, exitPoint, System.currentTimeMillis(), null);
    }

    public InterceptionContext(Object interceptor, HandlerMethod exitPoint, long startTime, String requestId) {
        super(interceptor instanceof AbstractExitCallInterceptor ? (AbstractExitCallInterceptor) interceptor : null,
                startTime, startTime);
        this.interceptor = interceptor;
        this.exitPoint = exitPoint;
        this.startTime = startTime;
        this.requestId = requestId;
    }

    public HandlerMethod getExitPoint() {
        return exitPoint;
    }

    /** The exit point of the call, which names its detail. */
    public HandlerMethod getExitCallContext() {
        return exitPoint;
    }
}
