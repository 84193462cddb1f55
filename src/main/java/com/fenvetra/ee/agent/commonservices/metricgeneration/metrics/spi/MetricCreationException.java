/*
 * Unchecked exception whose three constructors take a message, a message with a cause, or a cause
 * alone, and pass them unchanged to RuntimeException.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class MetricCreationException extends RuntimeException {
    public MetricCreationException(String message) {
        super(message);
    }

    public MetricCreationException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricCreationException(Throwable cause) {
        super(cause);
    }
}
