package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

/** Where the aggregator already registered for a metric definition is found. */
public interface AggregatorRegistry {
    /** @return the registered aggregator of the definition, or null when there is none */
    MetricAggregator findAggregator(MetricDefinition definition);
}
