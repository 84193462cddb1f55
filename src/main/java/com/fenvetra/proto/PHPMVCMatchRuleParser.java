package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads PHP MVC match rules (see {@link NamedMatchRuleParser}); one shared instance.
 */
public final class PHPMVCMatchRuleParser extends NamedMatchRuleParser {

    private static final PHPMVCMatchRuleParser INSTANCE = new PHPMVCMatchRuleParser();

    private PHPMVCMatchRuleParser() {
        super(TransactionEntryPointType.PHP_MVC);
    }

    public static PHPMVCMatchRuleParser getInstance() {
        return INSTANCE;
    }
}
