package com.fenvetra.proto;

/**
 * Writes .NET remoting match rules, which are POJO match rules.
 */
public class DotNetRemotingMatchRuleWriter extends PojoMatchRuleWriter {
}
