package com.fenvetra.proto;

/**
 * The criteria of a transaction counter; written out like any {@link CriterionSet}.
 */
public class MetricIdBuilder extends CriterionSet {
    public MetricIdBuilder(String root) {
        super(root);
    }
}
