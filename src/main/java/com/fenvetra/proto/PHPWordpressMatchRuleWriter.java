package com.fenvetra.proto;

/**
 * Writes PHP WordPress match rules (see {@link NamedMatchRuleWriter}).
 */
public class PHPWordpressMatchRuleWriter extends NamedMatchRuleWriter {
}
