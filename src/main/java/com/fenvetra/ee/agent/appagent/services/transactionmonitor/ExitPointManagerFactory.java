/*
 * Dagger factory that builds a new ExitPointManager on each get call from three providers: the
 * bytecode engine service, the config manager and the agent configuration. The constructor is
 * private, so a factory is obtained only through the static create method.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineService;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link ExitPointManager}: the bytecode engine, the config manager and the configuration. */
public final class ExitPointManagerFactory implements Factory<ExitPointManager> {
    /**
     * Raw provider whose value is cast to BciEngineService in get, so a provider of any other type
     * fails there with a ClassCastException.
     */
    private final Provider bciEngineProvider;
    private final Provider<? extends IConfigManager> configManagerProvider;
    private final Provider<? extends AgentConfiguration> configurationProvider;

    private ExitPointManagerFactory(Provider bciEngineProvider, Provider<? extends IConfigManager> configManagerProvider,
            Provider<? extends AgentConfiguration> configurationProvider) {
        this.bciEngineProvider = bciEngineProvider;
        this.configManagerProvider = configManagerProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ExitPointManager get() {
        // Each call asks every provider once and builds a fresh manager, so nothing is cached
        // between calls. The arguments are evaluated left to right: engine, config manager, then
        // configuration.
        return new ExitPointManager((BciEngineService) bciEngineProvider.get(), configManagerProvider.get(),
                configurationProvider.get());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Factory<ExitPointManager> create(Provider bciEngineProvider, Provider configManagerProvider,
            Provider configurationProvider) {
        return new ExitPointManagerFactory(bciEngineProvider, configManagerProvider, configurationProvider);
    }
}
