package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

public class PercentileMetricDescriptor {
    public MetricDefinition getMetric(long arg0) {
        return null;
    }
}
