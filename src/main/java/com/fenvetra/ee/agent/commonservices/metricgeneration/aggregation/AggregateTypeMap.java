/*
 * Table indexed by MetricAggregatorType ordinal, filled once when the class loads and never
 * written after that.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;

/**
 * Switch map of {@link AbstractAggregateRegistry#createAggregator}: aggregator type ordinal to case number.
 */
final class AggregateTypeMap {
    /**
     * The table is sized from values(), so every type has a slot. PERCENTILE gets no entry and
     * stays 0, which matches none of the numbers 1, 2, 3, 5 or 6.
     */
    static final int[] TYPE_ORDINALS = new int[MetricAggregatorType.values().length];

    static {
        TYPE_ORDINALS[MetricAggregatorType.SUM.ordinal()] = 1;
        TYPE_ORDINALS[MetricAggregatorType.AVERAGE.ordinal()] = 2;
        TYPE_ORDINALS[MetricAggregatorType.ADVANCED_AVERAGE.ordinal()] = 3;
        TYPE_ORDINALS[MetricAggregatorType.OBSERVATION.ordinal()] = 5;
        TYPE_ORDINALS[MetricAggregatorType.OBSERVATION_FOREVERINCREASING.ordinal()] = 6;
    }

    /**
     * The class cannot be instantiated; only its static table is used.
     */
    private AggregateTypeMap() {
    }
}
