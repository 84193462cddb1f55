/*
 * The two percentile algorithms a PercentileCalculator can be given.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

public enum PercentileMethod {
    METHOD_1_EXTENDED_PSQUARE_ALGORITHM,
    METHOD_2_QUANTILE_DIGEST_ALGORITHM
}
