package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

/**
 * The metric service as the monitoring code looks its aggregators up: the registered aggregator of a
 * definition, and the registration of an aggregator made on its own.
 */
public interface MetricManager {
    /** The registered aggregator of the definition; a {@link MetricLookupException} when there is none. */
    MetricAggregator getAggregator(MetricDefinition definition) throws MetricLookupException;

    void register(MetricAggregator aggregator);
}
