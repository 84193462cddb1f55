package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.binary.remoting;

/**
 * The name under which a binary remoting naming scheme is configured.
 */
class NamingSchemeDescriptor {

    final String name;

    NamingSchemeDescriptor(String name) {
        this.name = name;
    }
}
