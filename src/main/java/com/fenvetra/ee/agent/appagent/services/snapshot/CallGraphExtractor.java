package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdEvaluation;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ActiveTransaction;

/**
 * Told of a transaction that ended over a threshold (slow, very slow or stalled), to take what its
 * snapshot needs of its call graph.
 */
public interface CallGraphExtractor {

    void process(int latencyMillis, ThresholdEvaluation evaluation, ActiveTransaction transaction);
}
