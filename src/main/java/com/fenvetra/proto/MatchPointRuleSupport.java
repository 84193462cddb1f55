package com.fenvetra.proto;

/**
 * Marks the class that turns match point rules of every entry point type to and from their XML.
 */
public interface MatchPointRuleSupport {
}
