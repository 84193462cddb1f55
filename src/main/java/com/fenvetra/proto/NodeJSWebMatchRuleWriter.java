package com.fenvetra.proto;

/**
 * Writes Node.js web match rules, which are servlet match rules.
 */
public class NodeJSWebMatchRuleWriter extends ServletMatchRuleWriter {
}
