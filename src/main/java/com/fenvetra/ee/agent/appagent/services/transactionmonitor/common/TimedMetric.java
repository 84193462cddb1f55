package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;

public class TimedMetric {
    public TimedMetric() {
    }

    public TimedMetric(long arg0, MetricAggregator arg1, Object arg2) {
    }

    public TimedMetric(long arg0, MetricAggregator arg1, Thread arg2) {
    }
}
