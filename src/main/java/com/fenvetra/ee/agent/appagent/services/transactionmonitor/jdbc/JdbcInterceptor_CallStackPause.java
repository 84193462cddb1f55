package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Counts, per thread, how deep the thread is inside the JDBC driver's own methods.
 */
public class JdbcInterceptor_CallStackPause extends AbstractInterceptor {

    private static final ThreadLocal<int[]> DEPTH = new ThreadLocal<int[]>() {
        @Override
        protected int[] initialValue() {
            return new int[1];
        }
    };

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public Object onMethodBeginTracked(Object target, String className, String methodName, Object[] args, int id) {
        DEPTH.get()[0]++;
        return null;
    }

    @Override
    public void onMethodEndTracked(Object state, Object target, String className, String methodName, Object[] args,
            Throwable thrown, Object returnValue, int id) {
        int[] depth = DEPTH.get();
        if (depth[0] > 0) {
            depth[0]--;
        }
    }

    /** Whether the current thread is inside a paused driver method. */
    static boolean isPaused() {
        return DEPTH.get()[0] > 0;
    }
}
