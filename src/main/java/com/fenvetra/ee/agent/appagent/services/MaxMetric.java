/*
 * Streamed metric that keeps the largest value since the last collection and how many updates
 * came, then resets both once it reports. Both methods synchronize so no update can fall between
 * reading and resetting.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.logging.Logger2;

/**
 * A streamed metric reported as the largest value seen since the last collection.
 */
class MaxMetric extends MetricCollector {
    private long max;
    private int count;

    MaxMetric(String metricName, Long metricId, MetricAggregator aggregator) {
        super(metricName, metricId, aggregator, MetricTimeRollupType.AVERAGE);
    }

    @Override
    public synchronized RawMetricValue getMetricValue(Logger2 logger) {
        // A period with no updates reports nothing.
        if (count == 0) {
            return null;
        }
        RawMetricValue value = new RawMetricValue(max, count, max, max, max);
        max = 0;
        count = 0;
        return value;
    }

    @Override
    public synchronized void update(long value) {
        // The first update of a period sets the max outright, so negatives work: updates -5 then
        // -9 report -5 with a count of 2.
        if (count == 0 || value > max) {
            max = value;
        }
        count++;
    }
}
