package com.fenvetra.proto;

/**
 * Writes POCO match rules, which are POJO match rules.
 */
public class PocoMatchRuleWriter extends PojoMatchRuleWriter {
}
