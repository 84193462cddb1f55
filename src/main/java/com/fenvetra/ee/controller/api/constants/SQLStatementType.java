/*
 * Five statement kinds; SqlMatchEntry records one for each matched statement.
 */
package com.fenvetra.ee.controller.api.constants;

public enum SQLStatementType {
    QUERY, UPDATE, INSERT, DELETE, CALLABLE
}
