/*
 * Unchecked exception for metric configuration failures; its three constructors take a message, a
 * cause, or both, and pass them unchanged to RuntimeException.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class MetricConfigurationException extends RuntimeException {
    public MetricConfigurationException(String message) {
        super(message);
    }

    public MetricConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetricConfigurationException(Throwable cause) {
        super(cause);
    }
}
