package com.fenvetra.ee.agent.appagent.kernel.config.xml;

/** The configuration channel's terms. */
public final class ConfigurationChannel {
    private ConfigurationChannel() {
    }

    /** How a configuration request to the controller ended. */
    public enum ConfigRequestOutcome {
        /** The controller answered and the answer was applied. */
        SUCCEEDED,
        /** The request failed, or failed too often in a row to go on waiting. */
        FAILED,
        /** The request failed; the channel tries again at the next request. */
        FAILED_AND_WAITING,
        /** The node must register again before it asks for configuration. */
        REREGISTRATION_REQUESTED,
        /** The agent was disabled and asks to be enabled again over a fresh connection. */
        AGENT_REENABLE_REQUESTED,
        /** The node is to register under other names (its registration moves). */
        NODE_MOVE_REQUESTED
    }
}
