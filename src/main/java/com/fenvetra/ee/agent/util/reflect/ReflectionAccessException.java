package com.fenvetra.ee.agent.util.reflect;

/** A member could not be read or called through reflection. */
public class ReflectionAccessException extends Exception {

    private static final long serialVersionUID = 1L;

    public ReflectionAccessException() {
    }

    public ReflectionAccessException(String message) {
        super(message);
    }

    public ReflectionAccessException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectionAccessException(Throwable cause) {
        super(cause);
    }
}
