package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads WCF match rules (see {@link NamedMatchRuleParser}).
 */
public class WCFMatchRuleParser extends NamedMatchRuleParser {

    public WCFMatchRuleParser() {
        super(TransactionEntryPointType.WCF);
    }
}
