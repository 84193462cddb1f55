package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Counts each move of a tracked result set's cursor and adds its time to the iteration time.
 */
public class JdbcInterceptor_ResultSetCursor extends AbstractInterceptor {

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public void onMethodEndTracked(Object state, Object resultSet, String className, String methodName, Object[] args,
            Throwable thrown, Object returned, int id) {
        if (resultSet != null) {
            JdbcExitCallTracker.endCall(resultSet, className, methodName);
        }
    }
}
