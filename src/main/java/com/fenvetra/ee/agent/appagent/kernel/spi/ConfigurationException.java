/*
 * A checked exception that the configure methods of kernel services, plugins and registration
 * listeners declare when configuration fails.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public class ConfigurationException extends Exception {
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
