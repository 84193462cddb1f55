package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

public class HeapCountSettings {
    public boolean countsAllocations() {
        return false;
    }

    public String getNames() {
        return null;
    }

    public boolean getState() {
        return false;
    }
}
