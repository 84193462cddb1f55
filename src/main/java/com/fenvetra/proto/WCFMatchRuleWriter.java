package com.fenvetra.proto;

/**
 * Writes WCF match rules (see {@link NamedMatchRuleWriter}).
 */
public class WCFMatchRuleWriter extends NamedMatchRuleWriter {
}
