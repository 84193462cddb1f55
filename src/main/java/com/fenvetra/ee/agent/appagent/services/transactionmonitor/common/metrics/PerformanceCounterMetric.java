package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

/**
 * One performance counter (response time, calls, errors) of an item known by its id, such as a service endpoint.
 */
public class PerformanceCounterMetric {
    private Long id;
    private BTPerformanceCounterType counterType;

    public PerformanceCounterMetric() {
    }

    public PerformanceCounterMetric(Long id, BTPerformanceCounterType counterType) {
        this.id = id;
        this.counterType = counterType;
    }

    /** The metric the counter is registered under: the item's id, then the counter. */
    public MetricDefinition toDefinition() {
        return new CounterKey(counterType, String.valueOf(id), id == null ? 0L : id.longValue()).createMetric();
    }
}
