package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.webservices;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * The naming schemes of PHP web service entry points.
 */
public final class PHPWebServiceNamingSchemeType {

    private PHPWebServiceNamingSchemeType() {
    }

    /** The id of the PHP web service naming scheme shown under a display name. */
    public static String getIDForScheme(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
