package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class CounterDefinition {
    public CounterDefinition() {
    }

    public CounterDefinition(BTPerformanceCounterType arg0) {
    }

    public Object createComponentScope(long arg0) {
        return null;
    }

    public Object createMetric() {
        return null;
    }
}
