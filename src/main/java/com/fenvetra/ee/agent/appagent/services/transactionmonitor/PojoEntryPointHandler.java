package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class PojoEntryPointHandler {
    public boolean getOpId() {
        return false;
    }
}
