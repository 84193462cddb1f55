/*
 * Keeps the interval's largest observation and the number of observations seen, under the object's
 * lock; collectMetrics reports both and clears them for the next interval.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

/**
 * Reports the largest observation of an interval.
 */
public final class MaxAggregate extends BaseMetricAggregator {
    private long max;
    private long count;

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.OBSERVATION;
    }

    @Override
    protected synchronized void recordSample(long observation) {
        markActive();
        // The first observation of an interval is taken as it is, so negative values work: -5 then
        // -2 gives -2.
        max = count == 0L || observation > max ? observation : max;
        count++;
    }

    @Override
    public synchronized long getCurrentTotal() {
        return max;
    }

    @Override
    public synchronized void resetTotal() {
        max = 0L;
    }

    @Override
    public synchronized RawMetricValue collectMetrics() {
        markInactive();
        // Max fills the sum, min, max and current fields: after 3, 8 and 5 the value is (8, 3, 8,
        // 8, 8).
        RawMetricValue val = new RawMetricValue(max, count, max, max, max);
        max = 0L;
        count = 0L;
        return val;
    }
}
