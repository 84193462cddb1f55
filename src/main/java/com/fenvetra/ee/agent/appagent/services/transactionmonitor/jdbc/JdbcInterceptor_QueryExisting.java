package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Times the execution of a JDBC Query (already loaded class) call as an exit call.
 */
public class JdbcInterceptor_QueryExisting extends JdbcInterceptor_StatementExecute {

    public JdbcInterceptor_QueryExisting() {
        super(null);
    }
}
