/*
 * Each get call builds a new applier from the value the registry provider yields at that moment;
 * the constructor is private, so callers go through create.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link TransactionConfigApplier}, built on the data gatherer registry. */
public final class TransactionConfigApplierFactory implements Factory<TransactionConfigApplier> {
    private final Provider<DataGathererConfigRegistry> registryProvider;

    private TransactionConfigApplierFactory(Provider<DataGathererConfigRegistry> registryProvider) {
        this.registryProvider = registryProvider;
    }

    @Override
    public TransactionConfigApplier get() {
        // The provider is asked again on every call, so whether appliers share one registry
        // depends on the provider's scope.
        return new TransactionConfigApplier(registryProvider.get());
    }

    public static Factory<TransactionConfigApplier> create(Provider<DataGathererConfigRegistry> registryProvider) {
        return new TransactionConfigApplierFactory(registryProvider);
    }
}
