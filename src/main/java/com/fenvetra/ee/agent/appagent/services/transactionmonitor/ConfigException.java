/*
 * An unchecked exception for configuration errors, built from a message, a cause, or both, so
 * callers need not declare it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class ConfigException extends RuntimeException {
    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }

    public ConfigException(Throwable cause) {
        super(cause);
    }
}
