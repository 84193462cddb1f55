package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

public class MetricManager {
    public Object getAggregator(MetricDefinition arg0) {
        return null;
    }

    public void register(MetricAggregator arg0) {
    }
}
