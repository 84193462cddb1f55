package com.fenvetra.ee.agent.appagent.kernel;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link KernelContext}. */
final class AgentContextFactory {
    private AgentContextFactory() {
    }

    static Factory<KernelContext> create(AgentContext6 module) {
        return module::getKernelContext;
    }
}
