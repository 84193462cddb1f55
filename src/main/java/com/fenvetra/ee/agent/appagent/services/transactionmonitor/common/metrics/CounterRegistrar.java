package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

public interface CounterRegistrar {
    void registerCounters(ExitCall arg0);
}
