package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;

public class BaseTransactionMetric {
    public BaseTransactionMetric() {
    }

    public MetricDefinition createMetric() {
        return null;
    }

    public BaseTransactionMetric(long arg0, String arg1, BTPerformanceCounterType arg2) {
    }
}
