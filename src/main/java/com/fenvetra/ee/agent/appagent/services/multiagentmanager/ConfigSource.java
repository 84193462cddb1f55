package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

/**
 * The identity a child agent is configured with.
 */
public interface ConfigSource {
    String getAppName();

    String getTierName();

    String getNodeName();

    String getAgentId();

    int getSequence();
}
