package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Ends the tracking of a result set when it is closed.
 */
public class JdbcInterceptor_ResultSetClose extends AbstractInterceptor {

    @Override
    public Object onMethodBeginTracked(Object resultSet, String className, String methodName, Object[] args, int id) {
        if (resultSet != null) {
            JdbcExitCallTracker.finishTracking(resultSet, true);
        }
        return null;
    }
}
