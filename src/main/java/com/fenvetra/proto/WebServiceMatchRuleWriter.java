package com.fenvetra.proto;

/**
 * Writes web service match rules (see {@link NamedMatchRuleWriter}).
 */
public class WebServiceMatchRuleWriter extends NamedMatchRuleWriter {
}
