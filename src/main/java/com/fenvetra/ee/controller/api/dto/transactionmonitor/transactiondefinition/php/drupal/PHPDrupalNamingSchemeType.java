package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.php.drupal;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.NamingSchemeIds;

/**
 * The naming schemes of Drupal entry points.
 */
public final class PHPDrupalNamingSchemeType {

    private PHPDrupalNamingSchemeType() {
    }

    /** The id of the Drupal naming scheme shown under a display name. */
    public static String getIDForScheme(String displayName) {
        return NamingSchemeIds.idOf(displayName);
    }
}
