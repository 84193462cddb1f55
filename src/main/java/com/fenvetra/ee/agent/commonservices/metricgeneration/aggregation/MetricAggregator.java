package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

/**
 * A metric that takes observations and yields the aggregated value of the current interval.
 * Callers reach the same operations under several names; those are the default methods below.
 */
public interface MetricAggregator {
    RawMetricValue collectMetrics();

    long getCurrentTotal();

    void resetTotal();

    MetricAggregatorType getType();

    void aggregate(long observation);

    /** Records the observation at once, bypassing any deferred aggregation. */
    void recordValue(long observation);

    boolean isReady();

    void aggregateFlagged(long observation, boolean sticky);

    void aggregateBatch(long sum, long count, long min, long max);

    void flush();

    void setObserver(AggregationObserver observer);

    default void report(long observation) {
        aggregate(observation);
    }

    default void record(long observation) {
        aggregate(observation);
    }

    default void add(long observation) {
        aggregate(observation);
    }

    default void record(long observation, boolean sticky) {
        aggregateFlagged(observation, sticky);
    }

    default void add(long observation, boolean sticky) {
        aggregateFlagged(observation, sticky);
    }

    default void addValue(long observation) {
        recordValue(observation);
    }

    default void recordTiming(long sum, long count, long min, long max) {
        aggregateBatch(sum, count, min, max);
    }

    default void record(long sum, long count, long min, long max) {
        aggregateBatch(sum, count, min, max);
    }

    default long getCurrentValue() {
        return getCurrentTotal();
    }

    default void reset() {
        resetTotal();
    }

    /** The name of the aggregation type, for messages. */
    default String getTypeName() {
        return String.valueOf(getType());
    }
}
