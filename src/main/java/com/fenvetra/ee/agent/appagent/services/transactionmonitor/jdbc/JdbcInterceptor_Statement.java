package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Times the execution of a JDBC Statement call as an exit call.
 */
public class JdbcInterceptor_Statement extends JdbcInterceptor_StatementExecute {

    public JdbcInterceptor_Statement() {
        super(null);
    }
}
