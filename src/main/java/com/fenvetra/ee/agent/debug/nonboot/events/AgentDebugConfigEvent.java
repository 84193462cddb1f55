package com.fenvetra.ee.agent.debug.nonboot.events;

import com.fenvetra.ee.agent.debug.events.AgentDebugEventBase;

/**
 * Tells the debugger about a change of the agent's configuration.
 */
public class AgentDebugConfigEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;

    public AgentDebugConfigEvent(String debugEventType, Object payload) {
        super(debugEventType, payload);
    }
}
