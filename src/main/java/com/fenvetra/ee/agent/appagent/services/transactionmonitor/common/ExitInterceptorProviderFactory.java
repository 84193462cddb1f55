/*
 * Lets dagger supply ExitInterceptorProvider instances: each get() of the returned factory takes
 * the current BciEngine from its provider, constructs the interceptor with it, then applies member
 * injection.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link ExitInterceptorProvider}: builds it from its providers, then runs its members injector. */
public final class ExitInterceptorProviderFactory {
    private ExitInterceptorProviderFactory() {
    }

    public static Factory<ExitInterceptorProvider> create(MembersInjector<ExitInterceptorProvider> membersInjector, Provider<? extends BciEngine> bciEngine) {
        // The lambda caches nothing, so every get() builds a new instance.
        return () -> {
            ExitInterceptorProvider instance = new ExitInterceptorProvider(bciEngine.get());
            // Member injection runs only after the constructor has read the interceptor registry
            // from the engine.
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
