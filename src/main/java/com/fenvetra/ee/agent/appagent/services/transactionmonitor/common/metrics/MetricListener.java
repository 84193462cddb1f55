package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public interface MetricListener {
    void collect(ExitCall arg0);

    void onInitialize(ExitCall arg0);
}
