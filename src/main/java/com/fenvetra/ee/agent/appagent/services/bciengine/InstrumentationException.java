/*
 * Unchecked exception for instrumentation failures, such as an interceptor class that cannot be
 * loaded, with a helper that logs it.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.util.org.apache.log4j.Logger;

public class InstrumentationException extends RuntimeException {
    public InstrumentationException(String message) {
        super(message);
    }

    public InstrumentationException(String message, Throwable cause) {
        super(message, cause);
    }

    public InstrumentationException(Throwable cause) {
        super(cause);
    }
    /** Logs the failure with the given context message. */
    public void log(Logger logger, String message) {
        // Passes this exception as the throwable so its stack trace is logged too; the logger must
        // not be null.
        logger.warn(message + ": " + getMessage(), this);
    }
}
