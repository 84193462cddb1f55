package com.fenvetra.ee.agent.debug.api;

import com.fenvetra.ee.agent.debug.events.AgentDebugEvent;
import com.fenvetra.ee.agent.debug.events.AgentDebugQueryEvent;

/**
 * The debugger attached to the agent: it receives the agent's debug events and answers queries.
 */
public interface AgentDebugger {
    AgentDebugEvent onEvent(AgentDebugEvent event);

    void handleAgentQuery(AgentDebugQueryEvent query, IDestination responseDest, String correlationId);
}
