/*
 * Records one matched SQL statement: its text, extra details and its SQLStatementType kind; the
 * fields start as null and are set independently.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.SQLStatementType;

/**
 * An SQL statement that matched a rule, its kind and details.
 */
public class SqlMatchEntry implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String sql;
    private String details;
    /**
     * Null until set, so a reader may see an entry with no known kind.
     */
    private SQLStatementType statementType;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public SQLStatementType getStatementType() {
        return statementType;
    }

    public void setStatementType(SQLStatementType statementType) {
        this.statementType = statementType;
    }
}
