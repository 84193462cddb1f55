package com.fenvetra.ee.agent.appagent.kernel;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link AgentContext2}. */
final class LoggerProviderFactory {
    private LoggerProviderFactory() {
    }

    static Factory<AgentContext2> create(AgentContext6 module) {
        return module::getAgentState;
    }
}
