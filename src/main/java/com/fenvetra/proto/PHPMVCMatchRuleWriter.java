package com.fenvetra.proto;

/**
 * Writes PHP MVC match rules (see {@link NamedMatchRuleWriter}).
 */
public class PHPMVCMatchRuleWriter extends NamedMatchRuleWriter {
}
