/*
 * Unchecked exception whose three constructors take a message, a message with a cause, or a cause
 * alone, and pass them straight to RuntimeException.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public class MetricCommitException extends RuntimeException {
    public MetricCommitException(String message) {
        super(message);
    }

    public MetricCommitException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricCommitException(Throwable cause) {
        super(cause);
    }
}
