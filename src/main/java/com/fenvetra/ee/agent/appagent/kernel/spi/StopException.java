/*
 * Checked exception for a failed stop, made from a message, a cause, or both together.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

public class StopException extends Exception {
    public StopException(String message) {
        super(message);
    }

    public StopException(String message, Throwable cause) {
        super(message, cause);
    }

    public StopException(Throwable cause) {
        super(cause);
    }
}
