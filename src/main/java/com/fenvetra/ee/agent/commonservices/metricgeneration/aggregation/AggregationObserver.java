/*
 * Receiver handed to MetricAggregator.setObserver; its observe method ignores the value it is
 * given.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

public class AggregationObserver {
    public void observe(long arg0) {
    }
}
