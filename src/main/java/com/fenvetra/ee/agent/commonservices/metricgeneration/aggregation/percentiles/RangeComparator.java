package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

import java.util.Comparator;

/**
 * Orders histogram ranges ({lowest value, highest value, count}) by their lowest value.
 */
public class RangeComparator implements Comparator<long[]> {
    @Override
    public int compare(long[] a, long[] b) {
        return Long.compare(a[0], b[0]);
    }
}
