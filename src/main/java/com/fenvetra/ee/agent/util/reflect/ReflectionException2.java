/*
 * The unchecked exception that ReflectionUtils throws for lookup, access and call failures, with
 * the member or class name as message. It has one ignorable flag, which five accessors read.
 */
package com.fenvetra.ee.agent.util.reflect;

public class ReflectionException2 extends RuntimeException {

    private final boolean ignorable;

    /**
     * The two-argument form leaves the flag false, so isReported gives true.
     */
    public ReflectionException2(String message, Throwable cause) {
        this(message, cause, false);
    }

    public ReflectionException2(String message, Throwable cause, boolean ignorable) {
        super(message, cause);
        this.ignorable = ignorable;
    }

    public boolean isIgnorable() {
        return ignorable;
    }

    public boolean isSuppressed() {
        return ignorable;
    }

    public boolean isExpected() {
        return ignorable;
    }

    /**
     * This is the one accessor that gives the negation of the flag.
     */
    public boolean isReported() {
        return !ignorable;
    }

    public boolean isSilent() {
        return ignorable;
    }
}
