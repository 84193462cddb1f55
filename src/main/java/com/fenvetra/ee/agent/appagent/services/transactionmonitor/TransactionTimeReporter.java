package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;

/**
 * Reports how long the asynchronous part of a transaction took.
 */
public class TransactionTimeReporter {
    /**
     * @return the elapsed time of the transaction's asynchronous timer, or -1 when it has none or it has not
     *         recorded an end yet
     */
    public long getElapsedTime(TransactionInfo txnData) {
        if (txnData == null) {
            return -1L;
        }
        AsyncTransactionTimer timer = txnData.getSnapshotData();
        return timer == null ? -1L : timer.getElapsedTime();
    }
}
