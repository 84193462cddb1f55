package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import java.util.Locale;

/**
 * Reads the match types of servlet parameter, header and cookie rules.
 */
public final class ServletMatchTypes {

    private ServletMatchTypes() {
    }

    /** The parameter match type of a configured name, such as {@code compare-value} or {@code COMPARE_VALUE}. */
    public static ParameterMatchType parse(String name) {
        return ParameterMatchType.valueOf(name.trim().toUpperCase(Locale.ROOT).replace('-', '_').replace(' ', '_'));
    }
}
