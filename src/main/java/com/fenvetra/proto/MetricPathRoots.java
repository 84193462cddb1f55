package com.fenvetra.proto;

// Root handed to a new CriterionSet; the default is no root, so paths start with their first criterion.
public final class MetricPathRoots {
    public static final String DEFAULT = null;

    private MetricPathRoots() {
    }
}
