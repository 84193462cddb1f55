package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import javax.inject.Inject;

/** The agent service the kernel builds over the agent configuration and hands out to the services. */
public class AgentConfigurationWatcher {
    private final AgentConfiguration2 configuration;

    @Inject
    public AgentConfigurationWatcher(AgentConfiguration2 configuration) {
        this.configuration = configuration;
    }
}
