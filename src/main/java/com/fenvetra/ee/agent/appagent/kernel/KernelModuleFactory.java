package com.fenvetra.ee.agent.appagent.kernel;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link AgentContext6}. */
final class KernelModuleFactory {
    private KernelModuleFactory() {
    }

    static Factory<AgentContext6> create(AgentContext6 module) {
        return () -> module;
    }
}
