package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.cli;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * The naming schemes of PHP command line entry points.
 */
public final class PHPCLINamingSchemeType {

    private PHPCLINamingSchemeType() {
    }

    /** The id of the PHP command line naming scheme shown under a display name. */
    public static String getIDForScheme(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
