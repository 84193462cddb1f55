package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

/**
 * A JAX-RS naming configuration that cannot be read.
 */
public class ConfigParseException extends Exception {

    public ConfigParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
