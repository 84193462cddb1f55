package com.fenvetra.ee.agent.appagent.boot.transactionmonitor;

/**
 * The current transaction of a thread as the boot side of the agent sees it (the transaction monitor hands
 * its current request context out as this).
 */
public interface IBootTransactionContext {
}
