package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Where the interceptors reach the kernel of the kind of agent that runs, the one the agent's start put
 * in {@link AgentKernelRegistry}: it gives the default entry point and business transaction types.
 */
public final class KeyFromCompileClass {
    private KeyFromCompileClass() {
    }

    public static ErrorConfigHandler getInstance() {
        return AgentKernelRegistry.getKernel();
    }
}
