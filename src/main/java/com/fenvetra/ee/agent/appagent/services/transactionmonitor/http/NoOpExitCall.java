package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;

/**
 * The exit call status of HTTP calls whose exit call is reported by their interceptor itself:
 * nothing more to resolve.
 */
public final class NoOpExitCall implements ExitCallInterceptor {

    private static final NoOpExitCall INSTANCE = new NoOpExitCall();

    private NoOpExitCall() {
    }

    public static NoOpExitCall getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isExitCallEnabled() {
        return false;
    }

    @Override
    public void handleExitCall(Object target, String className, String methodName, Object[] args, Throwable thrown,
            Object returnValue, ExitCallHook hook, CallNode node) {
    }
}
