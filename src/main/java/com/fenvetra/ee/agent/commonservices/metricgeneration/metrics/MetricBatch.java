package com.fenvetra.ee.agent.commonservices.metricgeneration.metrics;

import java.util.Date;

public class MetricBatch {
    public MetricBatch() {
    }

    public MetricBatch(Date arg0, MetricMerger arg1) {
    }

    public void getBatchHeader() {
    }

    public Object getEntries() {
        return null;
    }

    public Object getMerger() {
        return null;
    }

    public Object getMetricSet() {
        return null;
    }
}
