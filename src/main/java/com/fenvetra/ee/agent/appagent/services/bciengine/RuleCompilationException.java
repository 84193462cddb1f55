/*
 * Unchecked exception for a rule that fails to compile, built from a message, a cause, or both.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.util.org.apache.log4j.Logger;

public class RuleCompilationException extends RuntimeException {
    public RuleCompilationException(String message) {
        super(message);
    }

    public RuleCompilationException(String message, Throwable cause) {
        super(message, cause);
    }

    public RuleCompilationException(Throwable cause) {
        super(cause);
    }
    /**
     * Takes a logger and a context message and does nothing with either of them.
     */
    public void log(Logger arg0, String arg1) {
    }
}
