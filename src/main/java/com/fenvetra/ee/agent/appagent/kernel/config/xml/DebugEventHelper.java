package com.fenvetra.ee.agent.appagent.kernel.config.xml;

/**
 * Shows a registration request or response to the agent's debug listeners of the configuration
 * channel, as a configuration notice headed by the given label.
 */
final class DebugEventHelper {
    private DebugEventHelper() {
    }

    static void publish(Object message, String label) {
        AgentConfigurationManager.forwardConfigDebugEvent(label + message);
    }
}
