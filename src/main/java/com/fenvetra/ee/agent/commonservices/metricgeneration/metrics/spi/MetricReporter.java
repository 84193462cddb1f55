package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

/**
 * Where cached aggregators are handed back when their cache is flushed, so that new ones are made on demand.
 */
public interface MetricReporter {
    void unregisterAggregator(MetricAggregator aggregator);
}
