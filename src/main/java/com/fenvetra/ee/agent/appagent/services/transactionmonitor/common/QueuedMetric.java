/*
 * Holds no state: both queue getters return null, and apply, publish, set and update leave
 * everything as it was, whatever arguments they get.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class QueuedMetric {
    public ConcurrentLinkedQueue getOwnerThread() {
        return null;
    }

    public ConcurrentLinkedQueue getThread() {
        return null;
    }

    public void apply() {
    }

    public void publish() {
    }

    public void set(long arg0, MetricAggregator arg1) {
    }

    public void update(long arg0, MetricAggregator arg1) {
    }
}
