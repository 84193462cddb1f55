package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads web service match rules (see {@link NamedMatchRuleParser}).
 */
public class WebServiceMatchRuleParser extends NamedMatchRuleParser {

    public WebServiceMatchRuleParser() {
        super(TransactionEntryPointType.WEB_SERVICE);
    }
}
