/*
 * An unchecked exception passed straight to RuntimeException; MetricManager.getAggregator declares
 * it for a definition that has no registered aggregator.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class MetricLookupException extends RuntimeException {
    public MetricLookupException(String message) {
        super(message);
    }

    public MetricLookupException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricLookupException(Throwable cause) {
        super(cause);
    }
}
