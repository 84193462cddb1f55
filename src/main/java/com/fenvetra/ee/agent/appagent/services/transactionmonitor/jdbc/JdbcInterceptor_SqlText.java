package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

/**
 * Records the SQL text given to a statement (for example one added to its batch), so that the
 * statement's exit call shows it.
 */
public class JdbcInterceptor_SqlText extends AbstractInterceptor {

    private final InterceptorRuntime runtime;

    public JdbcInterceptor_SqlText(InterceptorRuntime runtime) {
        this.runtime = runtime;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public Object onMethodBeginTracked(Object statement, String className, String methodName, Object[] args, int id) {
        if (statement != null && args != null && args.length > 0 && args[0] instanceof String) {
            JdbcStateStore store = JdbcStates.store();
            if (store != null) {
                store.track(statement, (String) args[0]);
            }
        }
        return null;
    }
}
