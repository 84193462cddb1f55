package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * Takes observations that an aggregator postpones and aggregates them later on another thread.
 */
public interface AggregationListener {
    void record(long observation, MetricAggregator aggregator);

    void flush();

    void shutdown();
}
