package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import java.util.Locale;

/**
 * Reads the class match types of POJO rules.
 */
public final class POJOMatchTypeResolver {

    private POJOMatchTypeResolver() {
    }

    /** The match type of a configured name, such as {@code matches-class} or {@code MATCHES_CLASS}. */
    public static POJOMatchType resolve(String name) {
        return POJOMatchType.valueOf(name.trim().toUpperCase(Locale.ROOT).replace('-', '_').replace(' ', '_'));
    }
}
