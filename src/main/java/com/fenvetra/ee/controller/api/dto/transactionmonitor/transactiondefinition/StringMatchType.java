/*
 * Seven kinds of string comparison, ranging from exact equality to regex and list membership.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public enum StringMatchType {
    EQUALS,
    STARTSWITH,
    ENDSWITH,
    CONTAINS,
    REGEX,
    INLIST,
    NOT_EMPTY
}
