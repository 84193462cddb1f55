/*
 * Dagger factory that turns nine providers into a TransactionMonitorConfigLoader. The static
 * create method accepts them, three as raw types, and stores them. Each get call then builds a new
 * loader. It resolves eight providers at once and hands over the agent-context provider wrapped in
 * a lazy handle instead. The constructor is private, so create is the only entry point.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.kernel.ErrorConfigHandler;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointManager;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoInfoPointManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes the {@link TransactionMonitorConfigLoader} for the kernel's component. The agent context is handed
 * to the loader lazily: the component builds the context only after the loader.
 */
public final class TransactionMonitorConfigLoaderFactory implements Factory<TransactionMonitorConfigLoader> {
    /**
     * Wrapped by DoubleCheck.lazy in get, so the context is built only when the loader first asks
     * for it, and then at most once per lazy handle.
     */
    private final Provider<AgentContext> agentContextProvider;
    /**
     * The wildcard lets a provider of any BciEngine subtype be passed in.
     */
    private final Provider<? extends BciEngine> bciEngineProvider;
    private final Provider<PojoInfoPointManager> infoPointProvider;
    private final Provider<ExitPointManager> exitPointProvider;
    private final Provider<IConfigManager> configManagerProvider;
    private final Provider<DataGathererConfigRegistry> registryProvider;
    private final Provider<CallGraphBuilder> callGraphProvider;
    private final Provider<ErrorConfigHandler> errorConfigProvider;
    private final Provider<TransactionConfigApplier> applierProvider;

    private TransactionMonitorConfigLoaderFactory(Provider<AgentContext> agentContextProvider,
            Provider<? extends BciEngine> bciEngineProvider, Provider<PojoInfoPointManager> infoPointProvider,
            Provider<ExitPointManager> exitPointProvider, Provider<IConfigManager> configManagerProvider,
            Provider<DataGathererConfigRegistry> registryProvider, Provider<CallGraphBuilder> callGraphProvider,
            Provider<ErrorConfigHandler> errorConfigProvider, Provider<TransactionConfigApplier> applierProvider) {
        this.agentContextProvider = agentContextProvider;
        this.bciEngineProvider = bciEngineProvider;
        this.infoPointProvider = infoPointProvider;
        this.exitPointProvider = exitPointProvider;
        this.configManagerProvider = configManagerProvider;
        this.registryProvider = registryProvider;
        this.callGraphProvider = callGraphProvider;
        this.errorConfigProvider = errorConfigProvider;
        this.applierProvider = applierProvider;
    }

    @Override
    public TransactionMonitorConfigLoader get() {
        // Argument order must match the loader constructor's parameter order; every provider
        // except the context's is queried here, on every get call.
        return new TransactionMonitorConfigLoader(DoubleCheck.lazy(agentContextProvider), bciEngineProvider.get(),
                infoPointProvider.get(), exitPointProvider.get(), configManagerProvider.get(), registryProvider.get(),
                callGraphProvider.get(), errorConfigProvider.get(), applierProvider.get());
    }

    /**
     * The raw Provider parameters go unchecked into the typed fields, so a provider of the wrong
     * type is accepted here and fails with a ClassCastException only when its value is used.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Factory<TransactionMonitorConfigLoader> create(Provider agentContextProvider,
            Provider<? extends BciEngine> bciEngineProvider, Provider<PojoInfoPointManager> infoPointProvider,
            Provider<ExitPointManager> exitPointProvider, Provider configManagerProvider,
            Provider<DataGathererConfigRegistry> registryProvider, Provider<CallGraphBuilder> callGraphProvider,
            Provider errorConfigProvider, Provider<TransactionConfigApplier> applierProvider) {
        // Arguments pass in the constructor's parameter order; the three raw providers could be
        // swapped with no compile error.
        return new TransactionMonitorConfigLoaderFactory(agentContextProvider, bciEngineProvider, infoPointProvider,
                exitPointProvider, configManagerProvider, registryProvider, callGraphProvider, errorConfigProvider,
                applierProvider);
    }
}
