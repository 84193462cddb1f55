package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ThresholdEvaluation;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionInfo;

/**
 * Compares the response time of a transaction with the thresholds of its business transaction.
 */
public interface ThresholdEvaluator {

    /** How the response time (ms) of the transaction compares with its thresholds; null when it has none. */
    ThresholdEvaluation evaluate(TransactionInfo transactionInfo, int responseTimeMillis);
}
