package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Boot-side registry of the interceptor instances that instrumented code reaches by number, and of
 * the few switches that such code reads.
 */
public class FastInterceptorClassRegistryBoot {
    private static final int ACTIVITY_PROCESSING_LOOP_ID = 0;
    private static final int ACTIVITY_PRODUCER_IN_PROCESS_CORRELATION_ID = 1;
    private static final int ACTIVITY_PRODUCER_MULTI_EXIT_ID = 2;
    private static final int ACTIVITY_PRODUCER_OUTGOING_CORRELATION_ID = 3;

    private static final List<Object> interceptors = new CopyOnWriteArrayList<Object>();
    private static final AtomicInteger activityTracesRunning = new AtomicInteger();
    private static volatile boolean disableCollectionCaptureInstrumentation;

    public static int getActivityProcessingLoopInterceptorId() {
        return ACTIVITY_PROCESSING_LOOP_ID;
    }

    public static int getActivityProducerInProcessCorrelationInterceptorId() {
        return ACTIVITY_PRODUCER_IN_PROCESS_CORRELATION_ID;
    }

    public static int getActivityProducerMultiExitInterceptorId() {
        return ACTIVITY_PRODUCER_MULTI_EXIT_ID;
    }

    public static int getActivityProducerOutgoingCorrelationInterceptorId() {
        return ACTIVITY_PRODUCER_OUTGOING_CORRELATION_ID;
    }

    public static void bindFastInterceptorInstance(Object interceptor) {
        for (Object bound : interceptors) {
            if (bound.getClass() == interceptor.getClass()) {
                interceptors.remove(bound);
            }
        }
        interceptors.add(interceptor);
    }

    /** The bound instance of the given interceptor class, or null. */
    public static Object getBoundInstance(Class<?> interceptorClass) {
        for (Object bound : interceptors) {
            if (bound.getClass() == interceptorClass) {
                return bound;
            }
        }
        return null;
    }

    public static void incrementActivityTracesThatAreRunning(int delta) {
        activityTracesRunning.addAndGet(delta);
    }

    public static void setDisableCollectionCaptureInstrumentation(boolean disable) {
        disableCollectionCaptureInstrumentation = disable;
    }

    /** True while the collection capture interceptors are switched off. */
    public static boolean isDisableCollectionCaptureInstrumentation() {
        return disableCollectionCaptureInstrumentation;
    }

    /** The bound instance whose class has the given simple name (an interceptor id's name), or null. */
    public static Object getBoundInstance(String interceptorName) {
        for (Object bound : interceptors) {
            if (bound.getClass().getSimpleName().equals(interceptorName)) {
                return bound;
            }
        }
        return null;
    }
}
