package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

public class AggregatorFactory {
    public static MetricAggregator createNoOpAggregator() {
        return null;
    }

    public static MetricAggregator nullAggregator() {
        return null;
    }
}
