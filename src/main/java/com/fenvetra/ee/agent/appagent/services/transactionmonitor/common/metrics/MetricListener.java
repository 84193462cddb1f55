package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

/**
 * Told once, when an exit call's metrics are first used, so that it can register the optional counters.
 */
public interface MetricListener {
    void onInitialize(ExitCall exitCall) throws Exception;
}
