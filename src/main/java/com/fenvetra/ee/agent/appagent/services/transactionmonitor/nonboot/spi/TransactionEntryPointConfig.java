package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionEntryPointConfig {
    public Object getEntryPointName() {
        return null;
    }

    public void getEntryPointType() {
    }
}
