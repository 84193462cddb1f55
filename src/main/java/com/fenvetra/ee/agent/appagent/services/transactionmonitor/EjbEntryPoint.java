package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;

public class EjbEntryPoint {
    public EjbEntryPoint() {
    }

    public EjbEntryPoint(AgentRuntime arg0) {
    }
}
