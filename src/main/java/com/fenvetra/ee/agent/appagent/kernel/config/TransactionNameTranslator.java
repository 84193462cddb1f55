package com.fenvetra.ee.agent.appagent.kernel.config;

/**
 * Turns the name a business transaction is discovered or registered under into the name the
 * agent keeps it by: the blanks around the name are dropped, so that names told apart only by
 * them are one transaction. No name stays no name.
 */
public final class TransactionNameTranslator {
    private TransactionNameTranslator() {
    }

    public static String translate(String name) {
        return name == null ? null : name.trim();
    }
}
