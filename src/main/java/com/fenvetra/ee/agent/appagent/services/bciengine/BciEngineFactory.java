/*
 * Builds a new BciEngine on each request by pulling one value from each of four injected
 * providers. The factory holds only the providers, so every get() asks them afresh, and whether
 * the engine's dependencies are shared or new depends on how those providers behave. Instances
 * come from the constructor or the static create helper, which gives the same result.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.TransactionInstrumenter;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import java.lang.instrument.Instrumentation;

import javax.inject.Provider;

/**
 * Dagger factory creating {@link BciEngine} instances from their providers.
 */
public final class BciEngineFactory implements Factory<BciEngine> {
    private final Provider<AgentConfiguration2> configProvider;
    private final Provider<Instrumentation> instrumentationProvider;
    private final Provider<? extends TransactionInstrumenter> dispatcherProvider;
    private final Provider<IConfigManager> configManagerProvider;

    public static int instanceCount;

    /**
     * The null checks are Java assert statements, so they run only when assertions are enabled
     * with -ea; otherwise a null provider is stored silently and fails later at get().
     */
    public BciEngineFactory(Provider<AgentConfiguration2> configProvider, Provider<Instrumentation> instrumentationProvider, Provider<? extends TransactionInstrumenter> dispatcherProvider, Provider<IConfigManager> configManagerProvider) {
        assert configProvider != null;
        this.configProvider = configProvider;
        assert instrumentationProvider != null;
        this.instrumentationProvider = instrumentationProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
    }
    
    /**
     * Each call creates a distinct BciEngine and calls every provider's get() once, in argument
     * order: configuration, instrumentation, dispatcher, then config manager.
     */
    public BciEngine get() {
        return new BciEngine(configProvider.get(), instrumentationProvider.get(), dispatcherProvider.get(), configManagerProvider.get());
    }

    /**
     * Static entry point equivalent to the constructor, returned as the Factory interface so
     * callers need not refer to this class.
     */
    public static Factory<BciEngine> create(Provider<AgentConfiguration2> configProvider, Provider<Instrumentation> instrumentationProvider, Provider<? extends TransactionInstrumenter> dispatcherProvider, Provider<IConfigManager> configManagerProvider) {
        return new BciEngineFactory(configProvider, instrumentationProvider, dispatcherProvider, configManagerProvider);
    }
}
