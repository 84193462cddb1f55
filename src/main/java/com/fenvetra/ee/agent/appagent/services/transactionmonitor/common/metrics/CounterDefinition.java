package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

/**
 * A counter of the whole application (no business transaction): its metric is named after the counter type.
 */
public class CounterDefinition {
    private final BTPerformanceCounterType counterType;

    public CounterDefinition(BTPerformanceCounterType counterType) {
        this.counterType = counterType;
    }

    /** The same counter kept apart for one component. */
    public CounterKey createComponentScope(long componentId) {
        return new CounterKey(counterType, null, componentId);
    }

    public MetricDefinition createMetric() {
        return MetricAggregators.createMetric(counterType.name(), counterType);
    }
}
