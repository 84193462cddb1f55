package com.fenvetra.ee.agent.appagent.kernel;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the kernel's core services, the {@link ConfigSource}. */
final class ServiceRegistryFactory {
    private ServiceRegistryFactory() {
    }

    static Factory<ConfigSource> create(Provider<AgentContext5> context, Provider<TransactionService> transactionService) {
        return () -> new CoreServices(context.get(), transactionService.get());
    }
}
