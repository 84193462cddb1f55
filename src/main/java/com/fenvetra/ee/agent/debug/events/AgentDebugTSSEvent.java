package com.fenvetra.ee.agent.debug.events;

import java.util.List;

/**
 * Tells the debugger about the top summary statistics of a time slot the agent sent to the controller;
 * the statistics are the payload.
 */
public class AgentDebugTSSEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;

    public AgentDebugTSSEvent(String debugEventType, List<?> topSummaryStats) {
        super(debugEventType, topSummaryStats);
    }
}
