package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class PerformanceCounterMetric {
    public PerformanceCounterMetric() {
    }

    public PerformanceCounterMetric(Long arg0, BTPerformanceCounterType arg1) {
    }
    public Object toDefinition() {
        return null;
    }
}
