/*
 * Subclass of QueuedMetric with three constructors that keep none of their arguments.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

public class TimedMetric extends QueuedMetric {
    public TimedMetric() {
    }

    public TimedMetric(long arg0, MetricAggregator arg1, Object arg2) {
    }

    public TimedMetric(long arg0, MetricAggregator arg1, Thread arg2) {
    }
}
