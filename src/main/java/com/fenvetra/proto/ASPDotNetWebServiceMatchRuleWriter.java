package com.fenvetra.proto;

/**
 * Writes ASP.NET web service match rules (see {@link NamedMatchRuleWriter}).
 */
public class ASPDotNetWebServiceMatchRuleWriter extends NamedMatchRuleWriter {
}
