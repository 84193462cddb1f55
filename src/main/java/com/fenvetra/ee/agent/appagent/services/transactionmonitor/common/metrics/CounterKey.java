package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class CounterKey {
    public CounterKey() {
    }

    public CounterKey(BTPerformanceCounterType arg0, String arg1, long arg2) {
    }

    public Object createMetric() {
        return null;
    }
}
