/*
 * Gives the active transaction and the threshold evaluator; both getters here return null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionRuntime {
    public ActiveTransaction getActiveTransaction() {
        return null;
    }

    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.ThresholdEvaluator getThresholdEvaluator() {
        return null;
    }
}
