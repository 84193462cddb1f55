package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import java.util.Locale;

/**
 * Reads a suffix scheme from its name in a rule property.
 */
public final class URISuffixSchemeResolver {

    private URISuffixSchemeResolver() {
    }

    public static URISuffixScheme resolve(String name) {
        if (name == null) {
            return null;
        }
        try {
            return URISuffixScheme.valueOf(name.trim().toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
