package com.fenvetra.ee.agent.appagent.kernel.config;

/**
 * The internal name of a business transaction that another agent reports by name: the same
 * name the Java agent keeps its own transactions by ({@link TransactionNameTranslator}).
 */
public final class NameNormalizer {
    private NameNormalizer() {
    }

    public static String normalize(String name) {
        return TransactionNameTranslator.translate(name);
    }
}
