/*
 * An unchecked reflection failure that carries a message, a cause and a quiet flag fixed at
 * construction.
 */
package com.fenvetra.ee.agent.util.reflect;

public class ReflectionException extends RuntimeException {

    private final boolean quiet;

    public ReflectionException(String message, Throwable cause, boolean quiet) {
        super(message, cause);
        this.quiet = quiet;
    }

    public boolean isQuiet() {
        return quiet;
    }
}
