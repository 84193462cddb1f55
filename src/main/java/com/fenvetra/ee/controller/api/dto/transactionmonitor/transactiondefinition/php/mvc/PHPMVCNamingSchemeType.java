package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.mvc;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * The naming schemes of PHP MVC entry points.
 */
public final class PHPMVCNamingSchemeType {

    private PHPMVCNamingSchemeType() {
    }

    /** The id of the PHP MVC naming scheme shown under a display name. */
    public static String getIDForScheme(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
