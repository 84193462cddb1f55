/*
 * A runtime exception for configuration problems, with a message, a cause or both. Being
 * unchecked, it needs no throws clause.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ConfigurationException extends RuntimeException {
    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConfigurationException(Throwable cause) {
        super(cause);
    }
}
