package com.fenvetra.proto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Reads PHP WordPress match rules (see {@link NamedMatchRuleParser}); one shared instance.
 */
public final class WordPressDetectorFactory extends NamedMatchRuleParser {

    private static final WordPressDetectorFactory INSTANCE = new WordPressDetectorFactory();

    private WordPressDetectorFactory() {
        super(TransactionEntryPointType.PHP_WORDPRESS);
    }

    public static WordPressDetectorFactory getInstance() {
        return INSTANCE;
    }

    /** The parser for the PHP WordPress entry point: the shared instance, as it holds no state. */
    public static MatchPointRuleParser create() {
        return INSTANCE;
    }
}
