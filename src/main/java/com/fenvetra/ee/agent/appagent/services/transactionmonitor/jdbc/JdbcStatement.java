package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * A SQL statement seen in a JDBC call, with the details recorded with it.
 */
public class JdbcStatement {

    private final String sql;
    private final String details;
    private final int count;

    public JdbcStatement(String sql, String details, int count) {
        this.sql = sql;
        this.details = details;
        this.count = count;
    }

    public String getSql() {
        return sql;
    }

    public String getDetails() {
        return details;
    }
}
