package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The entry point of instrumented code: every instrumented method calls {@link #onMethodBegin} on entry and
 * {@link #onMethodEnd} on exit with the id of its interceptor. A fault of the agent never reaches the
 * application, and nothing runs while the agent is disabled.
 */
public class BaseMethodInterceptorDelegatorBoot {
    private static final CopyOnWriteArrayList<AMethodInterceptor> interceptors = new CopyOnWriteArrayList<AMethodInterceptor>();
    private static volatile boolean disabled;
    private static volatile boolean agentDisabled;

    /** Registers an interceptor and returns the id that instrumented code passes back. */
    public static synchronized int register(AMethodInterceptor interceptor) {
        int id = interceptors.indexOf(interceptor);
        if (id < 0) {
            interceptors.add(interceptor);
            id = interceptors.size() - 1;
        }
        return id;
    }

    public static AMethodInterceptor getInterceptor(int id) {
        return id >= 0 && id < interceptors.size() ? interceptors.get(id) : null;
    }

    public static Object onMethodBegin(int id, Object invokedObject, String className, String methodName, Object[] paramValues) {
        if (isDisabled()) {
            return null;
        }
        AMethodInterceptor interceptor = getInterceptor(id);
        if (interceptor == null) {
            return null;
        }
        try {
            return interceptor.onMethodBegin(invokedObject, className, methodName, paramValues, id);
        } catch (Throwable t) {
            return null;
        }
    }

    public static void onMethodEnd(int id, Object beginState, Object invokedObject, String className, String methodName,
            Object[] paramValues, Throwable thrownException, Object returnValue) {
        if (isDisabled()) {
            return;
        }
        AMethodInterceptor interceptor = getInterceptor(id);
        if (interceptor == null) {
            return;
        }
        try {
            interceptor.onMethodEnd(beginState, invokedObject, className, methodName, paramValues, thrownException,
                    returnValue, id);
        } catch (Throwable t) {
            // the application must not see faults of the agent
        }
    }

    public static boolean isDisabled() {
        return disabled || agentDisabled;
    }

    public static void disable() {
        disabled = true;
    }

    public static void enable() {
        disabled = false;
    }

    public static void setAgentDisabled(boolean agentDisabled) {
        BaseMethodInterceptorDelegatorBoot.agentDisabled = agentDisabled;
    }
}
