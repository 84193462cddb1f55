package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.dotnet.webservices;

/**
 * The name under which a naming scheme is configured.
 */
class NamingSchemeEntry {

    final String name;

    NamingSchemeEntry(String name) {
        this.name = name;
    }
}
