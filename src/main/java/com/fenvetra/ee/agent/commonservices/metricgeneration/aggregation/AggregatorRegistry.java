package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

public class AggregatorRegistry {
    public MetricAggregator findAggregator(MetricDefinition arg0) {
        return null;
    }
}
