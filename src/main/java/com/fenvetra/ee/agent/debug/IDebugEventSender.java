package com.fenvetra.ee.agent.debug;

import com.fenvetra.ee.agent.debug.events.AgentDebugEvent;

/** Passes agent debug events on to the debugger; the kernel sees the agent's sender through it. */
public interface IDebugEventSender {
    AgentDebugEvent onEvent(AgentDebugEvent event);
}
