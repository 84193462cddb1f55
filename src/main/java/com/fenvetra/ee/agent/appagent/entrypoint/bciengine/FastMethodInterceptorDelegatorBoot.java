package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

/**
 * The entry point of code instrumented with a fast interceptor: the code passes the interceptor's
 * id (the ordinal of its {@link FastInterceptorClassRegistry.Id}) and its own offset, and the call
 * goes to the interceptor instance bound under that id in {@link FastInterceptorClassRegistryBoot}.
 * A fault of the agent never reaches the application, and nothing runs while the agent is disabled.
 */
public class FastMethodInterceptorDelegatorBoot {
    private static final FastInterceptorClassRegistry.Id[] IDS = FastInterceptorClassRegistry.Id.values();

    private FastMethodInterceptorDelegatorBoot() {
    }

    /** The interceptor bound under the given id, or null when there is none. */
    static AFastMethodInterceptor getInterceptor(int id) {
        if (id < 0 || id >= IDS.length) {
            return null;
        }
        Object bound = FastInterceptorClassRegistryBoot.getBoundInstance(IDS[id].name());
        return bound instanceof AFastMethodInterceptor ? (AFastMethodInterceptor) bound : null;
    }

    public static Object safeOnMethodBegin(int id, int offset, Object invokedObject, String className,
            String methodName, Object[] paramValues) {
        if (BaseMethodInterceptorDelegatorBoot.isDisabled()) {
            return null;
        }
        AFastMethodInterceptor interceptor = getInterceptor(id);
        if (interceptor == null) {
            return null;
        }
        try {
            return interceptor.onMethodBegin(invokedObject, className, methodName, paramValues, offset);
        } catch (Throwable t) {
            return null;
        }
    }

    /** The end of a method that returned normally (threw nothing). */
    public static void safeOnMethodEndNormal(int id, int offset, Object invokedObject, String className,
            String methodName, Object[] paramValues, Object beginState, Object returnValue) {
        if (BaseMethodInterceptorDelegatorBoot.isDisabled()) {
            return;
        }
        AFastMethodInterceptor interceptor = getInterceptor(id);
        if (interceptor == null) {
            return;
        }
        try {
            interceptor.onMethodEnd(invokedObject, returnValue, className, methodName, paramValues, null, beginState,
                    offset);
        } catch (Throwable t) {
            // the application must not see faults of the agent
        }
    }
}
