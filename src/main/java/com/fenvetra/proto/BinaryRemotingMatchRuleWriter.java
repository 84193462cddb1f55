package com.fenvetra.proto;

/**
 * Writes binary remoting match rules, which are POJO match rules.
 */
public class BinaryRemotingMatchRuleWriter extends PojoMatchRuleWriter {
}
