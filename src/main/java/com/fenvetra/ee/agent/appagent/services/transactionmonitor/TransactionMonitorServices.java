package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class TransactionMonitorServices {
    public static com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionRegistry getTransactionRegistry() {
        return null;
    }
}
