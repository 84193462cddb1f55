/*
 * The ways a StringMatcher compares a candidate with its pattern.
 */
package com.fenvetra.ee.util.dtobootimpl;

public enum StringMatchBootType {
    EQUALS,
    STARTSWITH,
    ENDSWITH,
    CONTAINS,
    REGEX,
    INLIST,
    NOT_EMPTY
}
