// Stand-in for the outside public agent API / instrumentation SDK: only the members the tree calls.
package com.appdynamics.apm.appagent.api;

public interface IMetricAndEventReporter {
    /** Reports a value of the named metric, with its aggregation, time-rollup and cluster-rollup types. */
    void reportMetric(String metricName, long value, String aggregationType, String timeRollupType, String clusterRollupType);
}
