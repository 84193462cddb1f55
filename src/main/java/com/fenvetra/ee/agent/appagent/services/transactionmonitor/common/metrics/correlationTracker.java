package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
public class correlationTracker {
    public MetricAggregator getMetricName() {
        return null;
    }

    public Object getCounterType() {
        return null;
    }

    public void markRecyclable(boolean arg0) {
    }

    public void recycle() {
    }
    public correlationTracker() {
    }

    public correlationTracker(Object arg0, Object arg1, BTPerformanceCounterType arg2) {
    }

    public correlationTracker(Object arg0, String arg1, BTPerformanceCounterType arg2) {
    }
}
