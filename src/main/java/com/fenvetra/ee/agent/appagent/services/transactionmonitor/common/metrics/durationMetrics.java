package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public class durationMetrics {
    public durationMetrics() {
    }

    public durationMetrics(TransactionMetricsRegistry arg0) {
    }
    public Object withName(String arg0) {
        return null;
    }
}
