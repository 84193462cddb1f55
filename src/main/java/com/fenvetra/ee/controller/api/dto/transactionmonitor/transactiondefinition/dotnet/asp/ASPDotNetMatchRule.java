/*
 * Reuses every servlet match field unchanged. Only the type differs, so an ASP.NET rule is also a
 * ServletMatchRule.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet.ServletMatchRule;

/**
 * Matches an ASP.NET request.
 */
public class ASPDotNetMatchRule extends ServletMatchRule {

    private static final long serialVersionUID = 1L;
}
