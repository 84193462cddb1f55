package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

public class AgentInfoProvider {
    public boolean isDisabled() {
        return false;
    }
}
