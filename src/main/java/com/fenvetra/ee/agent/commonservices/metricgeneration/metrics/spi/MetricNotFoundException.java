/*
 * An unchecked exception passed straight to RuntimeException; MetricRegistry.getAggregator catches
 * it from requireAggregate and returns null in its place.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class MetricNotFoundException extends RuntimeException {
    public MetricNotFoundException(String message) {
        super(message);
    }

    public MetricNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricNotFoundException(Throwable cause) {
        super(cause);
    }
}
