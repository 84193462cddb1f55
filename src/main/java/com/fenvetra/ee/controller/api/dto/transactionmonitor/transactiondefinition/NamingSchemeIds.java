package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import java.util.Locale;

/**
 * Turns the display names of the naming schemes of entry points into their ids.
 */
public final class NamingSchemeIds {

    private NamingSchemeIds() {
    }

    /**
     * The id of the naming scheme shown under a display name: the name in the form of an enum constant,
     * such as {@code CLASS_NAME_AND_METHOD_NAME} for "Class name and method name".
     */
    public static String idOf(String displayName) {
        String id = displayName.trim().toUpperCase(Locale.ROOT).replaceAll("[^A-Z0-9]+", "_");
        return id.replaceAll("^_+|_+$", "");
    }
}
