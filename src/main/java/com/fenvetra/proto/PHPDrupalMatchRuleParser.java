package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads PHP Drupal match rules (see {@link NamedMatchRuleParser}); one shared instance.
 */
public final class PHPDrupalMatchRuleParser extends NamedMatchRuleParser {

    private static final PHPDrupalMatchRuleParser INSTANCE = new PHPDrupalMatchRuleParser();

    private PHPDrupalMatchRuleParser() {
        super(TransactionEntryPointType.PHP_DRUPAL);
    }

    public static PHPDrupalMatchRuleParser getInstance() {
        return INSTANCE;
    }
}
