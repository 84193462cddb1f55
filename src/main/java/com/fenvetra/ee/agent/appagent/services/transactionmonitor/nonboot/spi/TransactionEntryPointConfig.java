package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class TransactionEntryPointConfig {
    public String getEntryPointName() {
        return null;
    }

    public void getEntryPointType() {
    }
}
