package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * Looks up the naming schemes of .NET message queue entry points.
 */
public final class DotNetJMSNamingSchemeLookup {

    private DotNetJMSNamingSchemeLookup() {
    }

    /** The id of the .NET message queue naming scheme shown under a display name. */
    public static String resolveName(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
