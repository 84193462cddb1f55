/*
 * Streamed metric that keeps only the latest value it is given and reports that value at every
 * collection until a newer one replaces it.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.Logger2;

/**
 * A streamed metric reported as its latest value.
 */
class CurrentMetric extends MetricCollector {
    /**
     * Null until the first update, so nothing is reported before then; volatile so other threads
     * see the newest value.
     */
    private volatile Long current;
    final MetricStreamService owner;

    CurrentMetric(MetricStreamService metricService, String metricName, Long metricId, MetricAggregator aggregator,
                 MetricTimeRollupType timeRollup) {
        super(metricName, metricId, aggregator, timeRollup);
        this.owner = metricService;
    }

    @Override
    public RawMetricValue getMetricValue(Logger2 logger) {
        // Read once into a local so the null check and the reported value always agree.
        Long value = current;
        if (value == null) {
            return null;
        }
        long v = value;
        return new RawMetricValue(v, 1, v, v, v);
    }

    @Override
    public void update(long value) {
        current = value;
    }
}
