/*
 * Builds events typed "agentResponse" through the AgentDebugEventBase constructor, with the result
 * as payload.
 */
package com.fenvetra.ee.agent.debug.events;

/**
 * The agent's answer to an {@link AgentDebugQueryEvent}.
 */
public class AgentDebugResponseEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;
    public static final String TYPE_AGENT_RESPONSE = "agentResponse";

    public AgentDebugResponseEvent(Object result) {
        super(TYPE_AGENT_RESPONSE, result);
    }

    /**
     * Another name for setAttribute, so it behaves exactly as setAttribute does, including for a
     * repeated name.
     */
    public void addAttribute(String name, Object value) {
        setAttribute(name, value);
    }
}
