package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorServices;

public class TransactionManager {
    /** The registry of the transactions the monitor services keep. */
    public TransactionRegistry getTransactionRegistry() {
        return TransactionMonitorServices.getTransactionRegistry();
    }
}
