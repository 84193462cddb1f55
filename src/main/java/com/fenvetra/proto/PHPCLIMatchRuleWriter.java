package com.fenvetra.proto;

/**
 * Writes PHP CLI match rules (see {@link NamedMatchRuleWriter}).
 */
public class PHPCLIMatchRuleWriter extends NamedMatchRuleWriter {
}
