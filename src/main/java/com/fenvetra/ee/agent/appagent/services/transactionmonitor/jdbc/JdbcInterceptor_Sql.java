package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Times a statement execution that is given its SQL ({@code execute(sql)}, {@code executeQuery(sql)},
 * ...) as a JDBC exit call, after recording that SQL on the statement.
 */
public class JdbcInterceptor_Sql extends JdbcInterceptor_StatementExecute {

    public JdbcInterceptor_Sql(InterceptorRuntime runtime) {
        super(runtime);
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
        return super.onMethodBeginTracked(statement, className, methodName, args, id);
    }
}
