/*
 * Supplies a new SnapshotPopulator on each get, built with the ErrorFactory that the stored
 * provider yields at that moment, so the lookup of the error factory waits until a populator is
 * asked for.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnapshotPopulatorFactory
        implements Factory<SnapshotPopulator>
{
    private final Provider<ErrorFactory> errorFactoryProvider;

    public SnapshotPopulatorFactory(Provider<ErrorFactory> errorFactoryProvider)
    {
        // This check runs only when assertions are enabled; otherwise a null provider is stored
        // and fails later, in get.
        assert (errorFactoryProvider != null);
        this.errorFactoryProvider = errorFactoryProvider;
    }

    @Override
    public SnapshotPopulator get()
    {
        return new SnapshotPopulator(errorFactoryProvider.get());
    }

    public static Factory<SnapshotPopulator> create(Provider<ErrorFactory> errorFactoryProvider)
    {
        return new SnapshotPopulatorFactory(errorFactoryProvider);
    }
}
