package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ThreadTransactionContext;

/** Creates the transaction context of a thread the transaction monitor sees for the first time. */
public final class ThreadTransactionContextFactory {
    private ThreadTransactionContextFactory() {
    }

    public static ThreadTransactionContext create() {
        return new ThreadTransactionContext();
    }
}
