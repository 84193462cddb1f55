package com.fenvetra.proto;

/**
 * Writes .NET message queue match rules, which are JMS message match rules.
 */
public class DotNetJMSMatchRuleWriter extends JMSMatchRuleWriter {
}
