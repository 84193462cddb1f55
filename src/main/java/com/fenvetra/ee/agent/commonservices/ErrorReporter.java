package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.util.logging.Logger2;

/** Reports the errors that the services run into (a bad setting, a failed task) to the agent's log. */
public class ErrorReporter {
    private final Logger2 logger;

    public ErrorReporter(Logger2 logger) {
        this.logger = logger;
    }

    public void reportError(String message, Throwable cause) {
        if (cause == null) {
            this.logger.error(message);
        } else {
            this.logger.error(message, cause);
        }
    }
}
