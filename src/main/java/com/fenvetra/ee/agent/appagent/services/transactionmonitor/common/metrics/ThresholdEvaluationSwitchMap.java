package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

/**
 * Case numbers that {@link CrossAppMetricKey#buildProperties} uses for the cross-app metric types, in
 * their declaration order.
 */
final class ThresholdEvaluationSwitchMap {
    static final int[] metricTypeCases = new int[CrossAppDownstreamPerformanceCounterKey.MetricType.values().length];

    static {
        for (CrossAppDownstreamPerformanceCounterKey.MetricType type : CrossAppDownstreamPerformanceCounterKey.MetricType.values()) {
            metricTypeCases[type.ordinal()] = type.ordinal() + 1;
        }
    }

    private ThresholdEvaluationSwitchMap() {
    }
}
