package com.fenvetra.ee.util.logging;

/** A {@link Logger2} under the name that some of the agent's code uses. */
public interface AgentLogger extends Logger2 {
}
