/*
 * Unchecked exception whose three constructors take a message, a message with a cause, or a cause
 * alone, and pass them unchanged to RuntimeException.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

public class MetricReportingException extends RuntimeException {
    public MetricReportingException(String message) {
        super(message);
    }

    public MetricReportingException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricReportingException(Throwable cause) {
        super(cause);
    }
}
