package com.fenvetra.proto;

/**
 * Writes PHP web service match rules (see {@link NamedMatchRuleWriter}).
 */
public class PHPWebServiceMatchRuleWriter extends NamedMatchRuleWriter {
}
