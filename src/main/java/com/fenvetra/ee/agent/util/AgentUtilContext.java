package com.fenvetra.ee.agent.util;

/** What the agent's utilities need to know of the agent. */
public interface AgentUtilContext {
}
