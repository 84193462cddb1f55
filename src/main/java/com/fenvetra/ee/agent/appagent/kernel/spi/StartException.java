/*
 * Checked exception for a failed start, made from a message, a cause, or both together.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public class StartException extends Exception {
    public StartException(String message) {
        super(message);
    }

    public StartException(String message, Throwable cause) {
        super(message, cause);
    }

    public StartException(Throwable cause) {
        super(cause);
    }
}
