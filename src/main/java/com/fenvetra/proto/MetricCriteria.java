package com.fenvetra.proto;

/**
 * The criteria of a transaction metric; written out like any {@link CriterionSet}.
 */
public class MetricCriteria extends CriterionSet {
    public MetricCriteria(String root) {
        super(root);
    }
}
