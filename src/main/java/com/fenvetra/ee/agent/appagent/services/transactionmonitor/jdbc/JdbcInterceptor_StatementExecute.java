package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Times a statement execution as a JDBC exit call: starts tracking when execute begins,
 * reports a thrown exception as the call's error, and ends the call when execute returns.
 */
public class JdbcInterceptor_StatementExecute extends AbstractInterceptor {

    private final InterceptorRuntime runtime;

    public JdbcInterceptor_StatementExecute(InterceptorRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public Object onMethodBeginTracked(Object statement, String className, String methodName, Object[] args, int id) {
        if (statement == null) {
            return null;
        }
        JdbcExitCallTracker.startTracking(statement, className, methodName);
        return statement;
    }

    @Override
    public void onMethodEndTracked(Object state, Object statement, String className, String methodName, Object[] args,
            Throwable thrown, Object returnValue, int id) {
        if (state == null) {
            return;
        }
        if (thrown != null) {
            JdbcExitCallTracker.reportError(state, className, methodName, thrown);
        }
        JdbcExitCallTracker.endCall(state, className, methodName);
        JdbcExitCallTracker.finishTracking(state, true);
    }
}
