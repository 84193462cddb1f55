package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads ASP.NET web service match rules (see {@link NamedMatchRuleParser}).
 */
public class ASPDotNetWebServiceMatchRuleParser extends NamedMatchRuleParser {

    public ASPDotNetWebServiceMatchRuleParser() {
        super(TransactionEntryPointType.ASP_DOTNET_WEB_SERVICE);
    }
}
