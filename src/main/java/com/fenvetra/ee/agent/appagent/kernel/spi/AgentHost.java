package com.fenvetra.ee.agent.appagent.kernel.spi;

public interface AgentHost {
    /** A service of the host that is of the type, or null if the host has none. */
    Object getService(Class<?> type);
}
