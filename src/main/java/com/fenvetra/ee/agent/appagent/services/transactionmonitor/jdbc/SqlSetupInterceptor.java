package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Records the SQL a statement is prepared with ({@code prepareStatement(sql, ...)},
 * {@code prepareCall(sql, ...)}) on the classes named in the SQL rules, so that the statement's exit
 * call shows it.
 */
public class SqlSetupInterceptor extends JdbcInterceptor_StatementFactory {
}
