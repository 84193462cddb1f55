/*
 * An unchecked exception with the three constructors of RuntimeException: message only, message
 * with cause, or cause only, each passed straight to the superclass.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class MetricGenerationException extends RuntimeException {
    public MetricGenerationException(String message) {
        super(message);
    }

    public MetricGenerationException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricGenerationException(Throwable cause) {
        super(cause);
    }
}
