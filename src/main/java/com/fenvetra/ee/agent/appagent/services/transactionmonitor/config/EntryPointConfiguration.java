package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

public class EntryPointConfiguration {
    public boolean getType() {
        return false;
    }
}
