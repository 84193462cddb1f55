package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Holds the kernel's way of building the calls to the controller ({@link AgentConfig}); the kernel
 * installs it when it starts, before the configuration channel is made.
 */
public final class KernelServices {
    private static volatile AgentConfig instance;

    private KernelServices() {
    }

    public static AgentConfig getInstance() {
        return instance;
    }

    public static void setInstance(AgentConfig agentConfig) {
        instance = agentConfig;
    }
}
