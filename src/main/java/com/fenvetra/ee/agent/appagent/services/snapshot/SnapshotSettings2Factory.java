package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Gives the snapshot settings with the shared call graph builder registered with them. The other
 * providers the component hands in are not read: the settings are process-wide.
 */
public final class SnapshotSettings2Factory implements Factory<SnapshotSettings2> {
    private final Provider<CallGraphBuilder> builderProvider;

    public SnapshotSettings2Factory(Provider<CallGraphBuilder> builderProvider) {
        assert builderProvider != null;
        this.builderProvider = builderProvider;
    }

    @Override
    public SnapshotSettings2 get() {
        SnapshotSettings2.register(builderProvider.get());
        return SnapshotSettings2.get();
    }

    public static Factory<SnapshotSettings2> create(Provider<CallGraphBuilder> builderProvider, Provider<?> bciEngineProvider,
                                                    Provider<?> configurationProvider, Provider<?> moduleProvider) {
        return new SnapshotSettings2Factory(builderProvider);
    }
}
