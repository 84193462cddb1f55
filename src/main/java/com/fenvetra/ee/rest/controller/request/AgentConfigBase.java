package com.fenvetra.ee.rest.controller.request;

/**
 * What every agent configuration from the controller tells: the type of agent it is for.
 */
public interface AgentConfigBase {
    String getAgentTypeName();
}
