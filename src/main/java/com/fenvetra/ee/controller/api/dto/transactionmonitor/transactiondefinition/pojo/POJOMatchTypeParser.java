package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

/**
 * Reads the class match types of the POJO rules of the agent configuration.
 */
public final class POJOMatchTypeParser {

    private POJOMatchTypeParser() {
    }

    public static POJOMatchType parse(String name) {
        return POJOMatchTypeResolver.resolve(name);
    }
}
