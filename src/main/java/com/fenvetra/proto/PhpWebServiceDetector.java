package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads PHP web service match rules (see {@link NamedMatchRuleParser}).
 */
public class PhpWebServiceDetector extends NamedMatchRuleParser {

    public PhpWebServiceDetector() {
        super(TransactionEntryPointType.PHP_WEB_SERVICE);
    }
}
