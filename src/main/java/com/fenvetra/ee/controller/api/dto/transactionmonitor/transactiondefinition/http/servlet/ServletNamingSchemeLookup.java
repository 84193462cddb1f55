package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.http.servlet;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * Looks up the naming schemes of servlet entry points.
 */
public final class ServletNamingSchemeLookup {

    private ServletNamingSchemeLookup() {
    }

    /** The id of the servlet naming scheme shown under a display name. */
    public static String resolveName(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
