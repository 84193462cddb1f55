package com.fenvetra.proto;

/**
 * The full path of a transaction counter: its criteria followed by the counter name.
 */
public class MetricId extends MBeanQueryResult {
    public MetricId(CriterionSet criteria, String name) {
        super(criteria, name);
    }

    public String getPath() {
        return getMetricPath();
    }
}
