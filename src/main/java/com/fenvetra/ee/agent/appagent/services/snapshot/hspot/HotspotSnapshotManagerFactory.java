/*
 * Builds a new HotspotSnapshotManager on each get() from an engine, a call-graph builder and the
 * configuration. All three providers are resolved immediately. This works with
 * CallGraphBuilderFactory because that factory defers its manager through a lazy wrapper, so
 * neither get() re-enters the other while constructing.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.hspot;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotspotSnapshotManagerFactory
        implements Factory<HotspotSnapshotManager>
{
    private final Provider<? extends BciEngine> engineProvider;
    private final Provider<CallGraphBuilder> storeProvider;
    private final Provider<AgentConfiguration2> configProvider;

    public HotspotSnapshotManagerFactory(Provider<? extends BciEngine> engineProvider,
                                         Provider<CallGraphBuilder> storeProvider,
                                         Provider<AgentConfiguration2> configProvider)
    {
        // These checks are active only with assertions enabled; otherwise a null provider fails
        // later, inside get().
        assert (engineProvider != null);
        this.engineProvider = engineProvider;
        assert (storeProvider != null);
        this.storeProvider = storeProvider;
        assert (configProvider != null);
        this.configProvider = configProvider;
    }

    @Override
    public HotspotSnapshotManager get()
    {
        // Calling storeProvider.get() here builds a CallGraphBuilder through its own factory,
        // unless the provider caches one.
        return new HotspotSnapshotManager(engineProvider.get(), storeProvider.get(), configProvider.get());
    }

    public static Factory<HotspotSnapshotManager> create(Provider<? extends BciEngine> engineProvider,
                                                         Provider<CallGraphBuilder> storeProvider,
                                                         Provider<AgentConfiguration2> configProvider)
    {
        return new HotspotSnapshotManagerFactory(engineProvider, storeProvider, configProvider);
    }
}
