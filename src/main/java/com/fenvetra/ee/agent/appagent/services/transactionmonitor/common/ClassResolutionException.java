/*
 * Unchecked exception built from a message, a cause or both, each passed straight to
 * RuntimeException, so code that throws it need not declare it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ClassResolutionException extends RuntimeException {
    public ClassResolutionException(String message) {
        super(message);
    }

    public ClassResolutionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ClassResolutionException(Throwable cause) {
        super(cause);
    }
}
