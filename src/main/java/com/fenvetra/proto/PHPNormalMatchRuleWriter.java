package com.fenvetra.proto;

/**
 * Writes PHP web match rules, which are servlet match rules.
 */
public class PHPNormalMatchRuleWriter extends ServletMatchRuleWriter {
}
