package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

/**
 * A scope (for example a component) under whose metric the values of another metric are also reported.
 */
public interface MetricScope {
    MetricDefinition createMetric();
}
