package com.fenvetra.ee.agent.util;

/** The agent context of a kernel that runs on its own, without instrumentation. */
public class SimpleAgentContext implements AgentContext {

    @Override
    public String getContextName() {
        return "simple";
    }
}
