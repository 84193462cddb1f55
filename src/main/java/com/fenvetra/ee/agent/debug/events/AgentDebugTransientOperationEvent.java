package com.fenvetra.ee.agent.debug.events;

import java.util.List;

/**
 * Tells the debugger about the match point configurations a transient operation put in place; the
 * configurations are the payload.
 */
public class AgentDebugTransientOperationEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;

    public AgentDebugTransientOperationEvent(String debugEventType, List<?> matchPointConfigs) {
        super(debugEventType, matchPointConfigs);
    }
}
