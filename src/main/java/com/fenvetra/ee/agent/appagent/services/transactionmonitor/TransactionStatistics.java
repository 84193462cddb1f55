/*
 * isDetailMode always returns false here, and the three increment methods keep no count of what
 * they are passed.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionStatistics {
    public boolean isDetailMode() {
        return false;
    }

    public void incrementNumberOfContinuingTransactions(int arg0) {
    }

    public void incrementNumberOfStartedTransactions(int arg0) {
    }

    public void incrementTranCount(String arg0) {
    }
}
