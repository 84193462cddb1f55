package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

/**
 * When observations are handed to the {@link AggregationListener} to be aggregated later:
 * never, for flagged (sticky) observations only, or always.
 */
public enum AMetricAggregator$MetricAsync {
    never,
    sometimes,
    always
}
