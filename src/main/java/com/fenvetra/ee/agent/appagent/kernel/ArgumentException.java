package com.fenvetra.ee.agent.appagent.kernel;

/** The arguments given for a JMX operation do not fit the operation. */
public class ArgumentException extends Exception {
    private static final long serialVersionUID = 1L;

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
