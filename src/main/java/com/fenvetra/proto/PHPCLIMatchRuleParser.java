package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads PHP CLI match rules (see {@link NamedMatchRuleParser}); one shared instance.
 */
public final class PHPCLIMatchRuleParser extends NamedMatchRuleParser {

    private static final PHPCLIMatchRuleParser INSTANCE = new PHPCLIMatchRuleParser();

    private PHPCLIMatchRuleParser() {
        super(TransactionEntryPointType.PHP_CLI);
    }

    public static PHPCLIMatchRuleParser getInstance() {
        return INSTANCE;
    }
}
