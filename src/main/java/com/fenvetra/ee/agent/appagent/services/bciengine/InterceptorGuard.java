package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * Marks the threads on which the agent's own work runs inside an instrumented call, so that the
 * interceptors leave alone what that work does (the collections it makes, the calls it makes).
 */
public class InterceptorGuard {
    private static final ThreadLocal<int[]> depth = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    /** True while the current thread is inside marked agent work. */
    public static boolean isActive() {
        return depth.get()[0] > 0;
    }

    /** The same state, as the interceptors read it through their guard field. */
    public boolean isBusy() {
        return isActive();
    }

    /** Marks the start of agent work on the current thread; calls nest. */
    public static void enter() {
        depth.get()[0]++;
    }

    /** Marks the end of agent work begun with {@link #enter()}. */
    public static void exit() {
        int[] d = depth.get();
        if (d[0] > 0) {
            d[0]--;
        }
    }
}
