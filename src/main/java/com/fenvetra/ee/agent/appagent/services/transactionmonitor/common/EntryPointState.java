package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class EntryPointState {
    public Object getEntryPointType() {
        return null;
    }
}
