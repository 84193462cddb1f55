package com.fenvetra.proto;

/**
 * The full path of a transaction metric: its criteria followed by the counter name.
 */
public class MetricPath extends MBeanQueryResult {
    public MetricPath(CriterionSet criteria, String name) {
        super(criteria, name);
    }
}
