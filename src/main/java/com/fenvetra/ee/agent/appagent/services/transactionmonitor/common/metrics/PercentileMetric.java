/*
 * Accepts int values through record, whose body is empty, so nothing is kept.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class PercentileMetric {
    public void record(int arg0) {
    }
}
