package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.AMethodInterceptor;

/**
 * Base of the agent's interceptors: instrumented code reaches {@link #onMethodBeginTracked} at entry and
 * {@link #onMethodEndTracked} at exit, with the value returned at entry.
 */
public class AbstractInterceptor extends AMethodInterceptor {
    @Override
    public final Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] paramValues,
            int interceptorId) {
        return onMethodBeginTracked(invokedObject, className, methodName, paramValues, interceptorId);
    }

    @Override
    public final void onMethodEnd(Object beginState, Object invokedObject, String className, String methodName,
            Object[] paramValues, Throwable thrownException, Object returnValue, int interceptorId) {
        onMethodEndTracked(beginState, invokedObject, className, methodName, paramValues, thrownException, returnValue,
                interceptorId);
    }

    public String getDescription() {
        return null;
    }

    public int getInterceptorId() {
        return 0;
    }

    public String getName() {
        return null;
    }

    public int getPriority() {
        return 0;
    }

    public boolean shouldCallOnMethodEnd() {
        return false;
    }

    public boolean shouldPassParamsToOnMethodBegin() {
        return false;
    }

    public boolean shouldPassReturnValueToOnMethodEnd() {
        return false;
    }

    public Object getEntryPointType() {
        return null;
    }

    public Object onMethodBeginTracked(Object arg0, String arg1, String arg2, Object arg3, int arg4) {
        return null;
    }

    public Object onMethodBeginTracked(Object arg0, String arg1, String arg2, Object[] arg3, int arg4) {
        return null;
    }

    public void onMethodEndTracked(Object arg0, Object arg1, String arg2, String arg3, Object[] arg4, Throwable arg5, Object arg6, int arg7) {
    }

    /** Whether the interceptor keeps the state of a matched call from its begin to its end. */
    protected boolean isTracking() {
        return false;
    }

    public Object passThrough(Object arg0, Object[] arg1) {
        return null;
    }

    /** The guard of the agent's own work on the current thread, read by the interceptors that must not re-enter it. */
    protected static final InterceptorGuard transactionRegistry = new InterceptorGuard();
}
