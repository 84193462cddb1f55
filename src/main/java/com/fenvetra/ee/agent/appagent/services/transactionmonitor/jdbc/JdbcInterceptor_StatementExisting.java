package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Times the execution of a JDBC Statement (already loaded class) call as an exit call.
 */
public class JdbcInterceptor_StatementExisting extends JdbcInterceptor_StatementExecute {

    public JdbcInterceptor_StatementExisting() {
        super(null);
    }
}
