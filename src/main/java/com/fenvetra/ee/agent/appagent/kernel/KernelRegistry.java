package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Where the services reach the kernel of the kind of agent that runs, the one the agent's start put in
 * {@link AgentKernelRegistry}.
 */
public final class KernelRegistry {
    private KernelRegistry() {
    }

    public static ErrorConfigHandler getInstance() {
        return AgentKernelRegistry.getKernel();
    }
}
