package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Holds the kernel of the kind of agent that runs (the Java agent's, or the PHP proxy's), set once at
 * the agent's start, for the parts that reach it statically.
 */
public final class AgentKernelRegistry {
    private static volatile ErrorConfigHandler kernel;

    private AgentKernelRegistry() {
    }

    public static ErrorConfigHandler getKernel() {
        return kernel;
    }

    public static void setKernel(ErrorConfigHandler agentKernel) {
        kernel = agentKernel;
    }
}
