package com.fenvetra.ee.agent.configuration;

/**
 * Hands out the agent's configuration, the one set with {@link AgentConfiguration#setInstance}
 * when the agent starts.
 */
public final class ConfigurationManager {
    private ConfigurationManager() {
    }

    public static AgentConfiguration getAgentConfiguration() {
        return AgentConfiguration.getInstance();
    }
}
