package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Times a call on the connection itself (such as a commit) as a JDBC exit call.
 */
public class JdbcInterceptor_DbCall extends JdbcInterceptor_StatementExecute {

    public JdbcInterceptor_DbCall() {
        super(null);
    }
}
