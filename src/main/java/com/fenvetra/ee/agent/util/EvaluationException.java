package com.fenvetra.ee.agent.util;

/** An expression could not be evaluated; an expected failure need not be logged as an error. */
public class EvaluationException extends Exception {

    private final boolean expected;

    public EvaluationException(String message, Throwable cause, boolean expected) {
        super(message, cause);
        this.expected = expected;
    }

    public boolean isExpected() {
        return expected;
    }
}
