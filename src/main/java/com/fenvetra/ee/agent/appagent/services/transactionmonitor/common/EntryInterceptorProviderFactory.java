/*
 * The returned Dagger factory builds a fresh provider on every get() from the current metrics
 * manager and BCI engine.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link EntryInterceptorProvider}: builds it from its providers, then runs its members injector. */
public final class EntryInterceptorProviderFactory {
    private EntryInterceptorProviderFactory() {
    }

    public static Factory<EntryInterceptorProvider> create(MembersInjector<EntryInterceptorProvider> membersInjector, Provider<? extends MetricsManager> metricsManager, Provider<? extends BciEngine> bciEngine) {
        // The providers are read lazily, at each get(), not when create is called.
        return () -> {
            EntryInterceptorProvider instance = new EntryInterceptorProvider(metricsManager.get(), bciEngine.get());
            // Members are injected only after construction, since the injector needs the finished
            // instance.
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
