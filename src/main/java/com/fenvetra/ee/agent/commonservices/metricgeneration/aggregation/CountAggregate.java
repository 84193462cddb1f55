/*
 * Observations arrive one at a time through recordSample or in bulk through aggregateBatch, always
 * under the object's lock. collectMetrics turns the interval's sum into a value and adds it to the
 * running total.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

/**
 * Sums the observations of an interval; the total of all intervals is kept as well.
 */
public final class CountAggregate extends BaseMetricAggregator {
    private long sum;
    private long count;
    private long total;

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.SUM;
    }

    @Override
    protected synchronized void recordSample(long observation) {
        markActive();
        sum += observation;
        count++;
    }

    @Override
    public synchronized void aggregateBatch(long sum, long count, long min, long max) {
        // The batch's min and max are ignored; only its sum and count are added.
        markActive();
        this.sum += sum;
        this.count += count;
    }

    @Override
    public synchronized long getCurrentTotal() {
        return total;
    }

    @Override
    public synchronized void resetTotal() {
        // Clears only the running total; the open interval's sum and count stay.
        total = 0L;
    }

    @Override
    public synchronized RawMetricValue collectMetrics() {
        markInactive();
        // Min, max and current all carry the sum. After observations 3 and 4 the value is (7, 2,
        // 7, 7, 7) and total grows by 7.
        RawMetricValue val = new RawMetricValue(sum, count, sum, sum, sum);
        total += sum;
        sum = 0L;
        count = 0L;
        return val;
    }
}
