package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.CallNode;

/**
 * Where the exit calls a transaction has finished are recorded for metrics, when recording is on.
 */
public interface MetricsSink {
    boolean isEnabled();

    void record(CallNode callNode);
}
