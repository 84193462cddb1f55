package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.remoting;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * Looks up the naming schemes of .NET remoting entry points.
 */
public final class DotNetRemotingNamingSchemeLookup {

    private DotNetRemotingNamingSchemeLookup() {
    }

    /** The id of the .NET remoting naming scheme shown under a display name. */
    public static String resolveName(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
