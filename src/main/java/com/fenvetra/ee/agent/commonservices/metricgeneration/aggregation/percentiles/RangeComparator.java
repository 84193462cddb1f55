package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

public class RangeComparator {
}
