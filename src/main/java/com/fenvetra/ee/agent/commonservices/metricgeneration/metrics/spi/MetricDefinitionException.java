/*
 * Unchecked exception declared by MetricCollector's resolve and resolveWith; its three
 * constructors pass a message, a cause, or both to RuntimeException.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class MetricDefinitionException extends RuntimeException {
    public MetricDefinitionException(String message) {
        super(message);
    }

    public MetricDefinitionException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricDefinitionException(Throwable cause) {
        super(cause);
    }
}
