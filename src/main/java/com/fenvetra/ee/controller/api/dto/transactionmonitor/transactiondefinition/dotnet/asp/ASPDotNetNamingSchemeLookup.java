package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.asp;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * Looks up the naming schemes of ASP.NET entry points.
 */
public final class ASPDotNetNamingSchemeLookup {

    private ASPDotNetNamingSchemeLookup() {
    }

    /** The id of the ASP.NET naming scheme shown under a display name. */
    public static String resolveName(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
