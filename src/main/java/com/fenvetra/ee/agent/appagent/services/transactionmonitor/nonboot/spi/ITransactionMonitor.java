/*
 * Both completeTransaction and releaseTransaction take a transaction and return without acting on
 * it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class ITransactionMonitor {
    public void completeTransaction(TransactionContext2 arg0) {
    }

    public void releaseTransaction(TransactionContext2 arg0) {
    }
}
