package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ejb;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * The naming schemes of EJB entry points.
 */
public final class EJBNamingSchemeType {

    private EJBNamingSchemeType() {
    }

    /** The id of the EJB naming scheme shown under a display name. */
    public static String getIDForScheme(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
