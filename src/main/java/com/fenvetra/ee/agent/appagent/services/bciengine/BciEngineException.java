/*
 * An unchecked exception for the bytecode engine, so callers need not declare it. It can be built
 * from a message, a cause, or both.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.util.org.apache.log4j.Logger;

public class BciEngineException extends RuntimeException {
    public BciEngineException(String message) {
        super(message);
    }

    /**
     * The cause stays reachable through getCause, so the root failure can still be logged.
     */
    public BciEngineException(String message, Throwable cause) {
        super(message, cause);
    }

    public BciEngineException(Throwable cause) {
        super(cause);
    }
    public Object log(Logger arg0, String arg1) {
        return null;
    }

    public void logError(Logger arg0, String arg1) {
    }

    public void report(Logger arg0, String arg1) {
    }
}
