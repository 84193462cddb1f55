package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.poco;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * Looks up the naming schemes of POCO entry points.
 */
public final class PocoNamingSchemeLookup {

    private PocoNamingSchemeLookup() {
    }

    /** The id of the POCO naming scheme shown under a display name. */
    public static String resolveName(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
