package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

public class BTMetricAggregators {
    public MetricAggregator getCountAggregator() {
        return null;
    }

    public MetricAggregator getLatencyAggregator() {
        return null;
    }

    private final java.util.concurrent.ConcurrentHashMap<BTMetricKey, MetricAggregator> aggregators =
            new java.util.concurrent.ConcurrentHashMap<BTMetricKey, MetricAggregator>();

    /**
     * The aggregator of the metric the key names, made when first asked for: an average, which also counts its
     * observations (so a count metric reported once per call is its count).
     */
    public MetricAggregator getAggregator(BTMetricKey key) {
        MetricAggregator aggregator = aggregators.get(key);
        if (aggregator == null) {
            MetricAggregator fresh = new com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AverageAggregator();
            aggregator = aggregators.putIfAbsent(key, fresh);
            if (aggregator == null) {
                aggregator = fresh;
            }
        }
        return aggregator;
    }
}
