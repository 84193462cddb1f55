/*
 * When a query call returns normally with a non-null result set, hands it with the intercepted
 * class and method names to JdbcExitCallTracker.startTracking; the result set reaches
 * onMethodEndTracked only because both switches below return true.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Starts tracking the result set that a query returns, so that its iteration is timed.
 */
public class JdbcInterceptor_ResultSet extends AbstractInterceptor {

    private final InterceptorRuntime runtime;

    public JdbcInterceptor_ResultSet(InterceptorRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public void onMethodEndTracked(Object state, Object statement, String className, String methodName, Object[] args,
            Throwable thrown, Object resultSet, int id) {
        // A thrown exception or null return leaves no result set to follow.
        if (thrown == null && resultSet != null) {
            JdbcExitCallTracker.startTracking(resultSet, className, methodName);
        }
    }
}
