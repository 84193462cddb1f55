package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

/**
 * The name a counter type takes in the metric names of the transaction monitor: the counter type's own
 * name, as {@link CounterKey} names its counters.
 */
final class CounterTypeNames {
    private CounterTypeNames() {
    }

    static String nameOf(BTPerformanceCounterType counterType) {
        return counterType.name();
    }

    static String getName(BTPerformanceCounterType counterType) {
        return nameOf(counterType);
    }

    static String toMetricName(BTPerformanceCounterType counterType) {
        return nameOf(counterType);
    }
}
