/*
 * Unchecked exception for a failed retransform, built from a message, a cause, or both.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.util.org.apache.log4j.Logger;

public class RetransformException extends RuntimeException {
    public RetransformException(String message) {
        super(message);
    }

    public RetransformException(String message, Throwable cause) {
        super(message, cause);
    }

    public RetransformException(Throwable cause) {
        super(cause);
    }
    /**
     * Takes a logger and a context message and does nothing with either of them.
     */
    public void log(Logger arg0, String arg1) {
    }
}
