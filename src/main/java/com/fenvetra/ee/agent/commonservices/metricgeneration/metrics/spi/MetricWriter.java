/*
 * Offers a single record method that takes a long and has an empty body.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi;

public class MetricWriter {
    public void record(long arg0) {
    }
}
