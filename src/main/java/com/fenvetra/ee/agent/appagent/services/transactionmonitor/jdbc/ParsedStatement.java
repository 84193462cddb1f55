package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * A SQL statement with its white space normalised and its statement type (its first keyword).
 */
public class ParsedStatement {

    private final String sql;
    private final String statementType;

    ParsedStatement(String sql, String statementType) {
        this.sql = sql;
        this.statementType = statementType;
    }

    public String getSql() {
        return sql;
    }

    public String getText() {
        return sql;
    }

    public String getStatementType() {
        return statementType;
    }
}
