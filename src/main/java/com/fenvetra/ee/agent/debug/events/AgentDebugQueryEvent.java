package com.fenvetra.ee.agent.debug.events;

/**
 * A query sent to the agent by the debugger; the payload names what is asked for and the
 * attributes carry its arguments.
 */
public class AgentDebugQueryEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;
    public static final String TYPE_AGENT_QUERY = "agentQuery";

    public AgentDebugQueryEvent(Object query) {
        super(TYPE_AGENT_QUERY, query);
    }
}
