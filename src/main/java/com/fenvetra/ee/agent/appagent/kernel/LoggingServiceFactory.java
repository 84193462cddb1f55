package com.fenvetra.ee.agent.appagent.kernel;

import dagger.internal.Factory;

/** Dagger factory of the kernel's {@link ErrorConfigHandler}. */
final class LoggingServiceFactory {
    private LoggingServiceFactory() {
    }

    static Factory<ErrorConfigHandler> create(AgentContext6 module) {
        return module::getAgentKernelFlavour;
    }
}
