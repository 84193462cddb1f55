/*
 * An unchecked exception whose three constructors take a message, a message with cause, or a
 * cause, and hand each straight to RuntimeException.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class MetricRegistrationException extends RuntimeException {
    public MetricRegistrationException(String message) {
        super(message);
    }

    public MetricRegistrationException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricRegistrationException(Throwable cause) {
        super(cause);
    }
}
