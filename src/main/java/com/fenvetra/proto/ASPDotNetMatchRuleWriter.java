package com.fenvetra.proto;

/**
 * Writes ASP.NET match rules, which are servlet match rules.
 */
public class ASPDotNetMatchRuleWriter extends ServletMatchRuleWriter {
}
