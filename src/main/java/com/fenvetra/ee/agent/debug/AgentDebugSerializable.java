package com.fenvetra.ee.agent.debug;

import java.io.Serializable;

/**
 * Marks an object that the agent debugger may carry in an event's payload and send to its listeners.
 */
public interface AgentDebugSerializable extends Serializable {
}
