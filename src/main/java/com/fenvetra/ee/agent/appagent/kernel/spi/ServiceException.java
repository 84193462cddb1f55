/*
 * Checked exception for a failing service, made from a message, a cause, or both together.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }
}
