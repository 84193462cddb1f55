package com.fenvetra.proto;

// Root handed to a new CriterionSet; the default is no root, so paths start with their first criterion.
public final class CriterionSetConfig {
    public static final String DEFAULT = null;

    private CriterionSetConfig() {
    }
}
