package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.Locale;

/**
 * Normalises the SQL of a JDBC statement and finds its statement type.
 */
public final class JdbcStatementParser {

    private JdbcStatementParser() {
    }

    public static ParsedStatement parse(JdbcStatement statement) {
        String sql = statement.getSql() == null ? "" : statement.getSql().trim().replaceAll("\\s+", " ");
        int space = sql.indexOf(' ');
        String type = (space < 0 ? sql : sql.substring(0, space)).toUpperCase(Locale.ROOT);
        return new ParsedStatement(sql, type);
    }
}
