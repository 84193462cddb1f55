package com.fenvetra.ee.agent.appagent.kernel.config.xml;

/** Where a configuration rule came from. */
public enum AgentConfigOrigin {
    /** The agent's own configuration file. */
    APP_AGENT_CONFIG,
    /** The node properties the controller sent. */
    CONTROLLER
}
