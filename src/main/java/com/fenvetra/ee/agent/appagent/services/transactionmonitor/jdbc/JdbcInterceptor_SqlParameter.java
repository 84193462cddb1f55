package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Records a value bound to a prepared statement ({@code setXxx(index, value, ...)}) under its
 * 1-based index, for the bind values of the statement's exit call.
 */
public class JdbcInterceptor_SqlParameter extends AbstractInterceptor {

    private final InterceptorRuntime runtime;

    public JdbcInterceptor_SqlParameter(InterceptorRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public Object onMethodBeginTracked(Object statement, String className, String methodName, Object[] args, int id) {
        if (statement == null || args == null || args.length < 1 || !(args[0] instanceof Integer)) {
            return null;
        }
        Integer index = (Integer) args[0];
        if (index.intValue() < 1) {
            return null;
        }
        JdbcStateStore store = JdbcStates.store();
        if (store != null) {
            // setNull(index, sqlType) binds no value
            store.bindParameter(statement, index, args.length > 1 && !methodName.equals("setNull") ? args[1] : null);
        }
        return null;
    }
}
