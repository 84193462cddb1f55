/*
 * Both factory methods return the same NULL_AGGREGATOR instance, so every caller shares one object
 * whose recordSample and aggregateBatch discard their input.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;

/**
 * Hands out the shared aggregator that drops every observation; it stands in once the registry is full.
 */
public class AggregatorFactory {
    private static final MetricAggregator NULL_AGGREGATOR = new BaseMetricAggregator() {
        @Override
        public RawMetricValue collectMetrics() {
            // A new empty value is built on each call, so callers never share one result object.
            return new RawMetricValue();
        }

        @Override
        public long getCurrentTotal() {
            return 0L;
        }

        @Override
        public void resetTotal() {
        }

        @Override
        protected void recordSample(long value) {
        }

        @Override
        public void aggregateBatch(long sum, long count, long min, long max) {
        }

        @Override
        public MetricAggregatorType getType() {
            // Reports SUM even though it keeps no sum at all.
            return MetricAggregatorType.SUM;
        }
    };

    public static MetricAggregator createNoOpAggregator() {
        return NULL_AGGREGATOR;
    }

    public static MetricAggregator nullAggregator() {
        return NULL_AGGREGATOR;
    }
}
