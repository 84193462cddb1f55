package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Times the execution of a JDBC query as an exit call.
 */
public class JdbcInterceptor_Query extends JdbcInterceptor_StatementExecute {

    public JdbcInterceptor_Query() {
        super(null);
    }
}
