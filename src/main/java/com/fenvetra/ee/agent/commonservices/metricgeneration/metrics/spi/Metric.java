/*
 * Wraps one MetricAggregator. A single value goes through report, which by default calls
 * aggregate. A pre-summed batch goes through recordTiming, which by default calls aggregateBatch.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

/**
 * Handle of a registered metric through which its observations are reported.
 */
public class Metric {
    private final MetricAggregator aggregator;

    public Metric(MetricAggregator aggregator) {
        this.aggregator = aggregator;
    }

    public void report(long value) {
        aggregator.report(value);
    }

    public void report(long sum, long count, long min, long max) {
        aggregator.recordTiming(sum, count, min, max);
    }
}
