/*
 * Accepts a PercentileMethod in a constructor or through setMethod but keeps no state; getMethod
 * returns null.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.percentiles;

public class PercentileCalculator {
    public PercentileCalculator() {
    }

    public PercentileCalculator(PercentileMethod arg0) {
    }

    public PercentileMethod getMethod() {
        return null;
    }

    public void setMethod(PercentileMethod arg0) {
    }
}
