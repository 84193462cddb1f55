package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms;

/**
 * The names of a JMS naming scheme: the one it is configured under, and all the names it is known by.
 */
class NamingSchemeDefinition {

    final String primaryName;
    final String[] names;

    NamingSchemeDefinition(String primaryName) {
        this(primaryName, new String[0]);
    }

    NamingSchemeDefinition(String primaryName, String[] otherNames) {
        this.primaryName = primaryName;
        this.names = new String[otherNames.length + 1];
        this.names[0] = primaryName;
        System.arraycopy(otherNames, 0, this.names, 1, otherNames.length);
    }
}
