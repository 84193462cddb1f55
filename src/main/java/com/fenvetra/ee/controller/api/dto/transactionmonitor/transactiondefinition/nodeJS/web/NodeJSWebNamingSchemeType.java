package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.nodeJS.web;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * The naming schemes of Node.js web entry points.
 */
public final class NodeJSWebNamingSchemeType {

    private NodeJSWebNamingSchemeType() {
    }

    /** The id of the Node.js web naming scheme shown under a display name. */
    public static String getIDForScheme(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
