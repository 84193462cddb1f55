package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

public interface AggregationListener {
    void clearAll();

    void flush();

    void record(long arg0, MetricAggregator arg1);

    void report(long arg0, MetricAggregator arg1);

    void shutdown();

    void aggregateLater(long arg0, BaseMetricAggregator arg1);
}
