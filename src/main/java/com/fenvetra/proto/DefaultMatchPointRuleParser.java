package com.fenvetra.proto;

/**
 * The match rule parser the web service entry point's configuration is read with: the web service one.
 */
public class DefaultMatchPointRuleParser extends WebServiceMatchRuleParser {
}
