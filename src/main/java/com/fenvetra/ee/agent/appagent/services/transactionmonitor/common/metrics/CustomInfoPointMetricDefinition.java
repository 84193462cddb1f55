package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class CustomInfoPointMetricDefinition {
    public CustomInfoPointMetricDefinition() {
    }

    public CustomInfoPointMetricDefinition(String arg0, CustomInfoPointPerformanceCounterType arg1, String arg2) {
    }
}
