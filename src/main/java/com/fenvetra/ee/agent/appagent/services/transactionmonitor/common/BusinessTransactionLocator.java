package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class BusinessTransactionLocator {
    public Object getEntryPointType() {
        return null;
    }

    public Object getName() {
        return null;
    }
}
