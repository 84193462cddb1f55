package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

/**
 * An interceptor that instrumented methods call at their entry and exit, through
 * {@link BaseMethodInterceptorDelegatorBoot}. The value returned at entry comes back at exit.
 */
public abstract class AMethodInterceptor {
    public abstract Object onMethodBegin(Object invokedObject, String className, String methodName, Object[] paramValues,
            int interceptorId);

    public abstract void onMethodEnd(Object beginState, Object invokedObject, String className, String methodName,
            Object[] paramValues, Throwable thrownException, Object returnValue, int interceptorId);
}
