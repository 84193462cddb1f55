/*
 * The last observation is kept under the lock and reported with a count of one. Collecting neither
 * clears it nor marks the aggregate inactive, so a quiet interval repeats the previous value.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

/**
 * Reports the last observation; the value stays until a newer one arrives.
 */
public final class CurrentAggregate extends BaseMetricAggregator {
    private long current;

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.OBSERVATION;
    }

    @Override
    protected synchronized void recordSample(long observation) {
        markActive();
        current = observation;
    }

    @Override
    public synchronized long getCurrentTotal() {
        return current;
    }

    @Override
    public synchronized void resetTotal() {
        current = 0L;
    }

    @Override
    public synchronized RawMetricValue collectMetrics() {
        // After observations 9 and then 4, collecting gives (4, 1, 4, 4, 4), and gives it again on
        // every later call until a new observation arrives.
        return new RawMetricValue(current, 1L, current, current, current);
    }
}
