package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;

public class SpringBeanEntryPoint {
    public SpringBeanEntryPoint() {
    }

    public SpringBeanEntryPoint(AgentRuntime arg0) {
    }
}
