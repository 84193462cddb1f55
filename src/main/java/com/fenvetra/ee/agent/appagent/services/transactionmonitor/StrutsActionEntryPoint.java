package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;

public class StrutsActionEntryPoint {
    public StrutsActionEntryPoint() {
    }

    public StrutsActionEntryPoint(AgentRuntime arg0) {
    }
}
