package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

public class BTMetricAggregators {
    public MetricAggregator getCountAggregator() {
        return null;
    }

    public MetricAggregator getLatencyAggregator() {
        return null;
    }
}
