/*
 * Builds a CallGraphBuilder for dependency injection each time get() is called, drawing a fresh
 * engine, kernel context and configuration from their providers. The hotspot manager is not
 * fetched here; the builder gets a lazy wrapper around the manager provider instead.
 * HotspotSnapshotManagerFactory fetches its builder eagerly, so this lazy side is what keeps the
 * two factories from calling each other's get() without end.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.kernel.KernelContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallGraphBuilderFactory
        implements Factory<CallGraphBuilder>
{
    private final Provider<? extends BciEngine> engineProvider;
    private final Provider<KernelContext> kernelContextProvider;
    private final Provider<AgentConfiguration2> configProvider;
    private final Provider<HotspotSnapshotManager> ruleSetProvider;

    public CallGraphBuilderFactory(Provider<? extends BciEngine> engineProvider,
                                   Provider<KernelContext> kernelContextProvider,
                                   Provider<AgentConfiguration2> configProvider,
                                   Provider<HotspotSnapshotManager> ruleSetProvider)
    {
        // These checks run only when assertions are enabled; otherwise a null provider shows up
        // only as a NullPointerException on the first get().
        assert (engineProvider != null);
        this.engineProvider = engineProvider;
        assert (kernelContextProvider != null);
        this.kernelContextProvider = kernelContextProvider;
        assert (configProvider != null);
        this.configProvider = configProvider;
        assert (ruleSetProvider != null);
        this.ruleSetProvider = ruleSetProvider;
    }

    /** The rule set is handed over lazily: the two are made from each other's providers. */
    @Override
    public CallGraphBuilder get()
    {
        // No instance is cached here, so each call makes a new builder. DoubleCheck.lazy calls the
        // manager provider on the first get() of the wrapper and keeps that result for later
        // calls.
        return new CallGraphBuilder(engineProvider.get(), kernelContextProvider.get(), configProvider.get(),
                DoubleCheck.lazy(ruleSetProvider));
    }

    /**
     * Static entry point that only wraps the constructor, so it takes the same non-null providers.
     */
    public static Factory<CallGraphBuilder> create(Provider<? extends BciEngine> engineProvider,
                                                   Provider<KernelContext> kernelContextProvider,
                                                   Provider<AgentConfiguration2> configProvider,
                                                   Provider<HotspotSnapshotManager> ruleSetProvider)
    {
        return new CallGraphBuilderFactory(engineProvider, kernelContextProvider, configProvider, ruleSetProvider);
    }
}
