/*
 * Lets dagger supply HttpInterceptorProvider instances: each get() of the returned factory builds
 * one from the AgentContext and BciEngine providers, then applies member injection.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link HttpInterceptorProvider}: builds it from its providers, then runs its members injector. */
public final class HttpInterceptorProviderFactory {
    private HttpInterceptorProviderFactory() {
    }

    public static Factory<HttpInterceptorProvider> create(MembersInjector<HttpInterceptorProvider> membersInjector, Provider<? extends AgentContext> agentContext, Provider<? extends BciEngine> bciEngine) {
        return () -> {
            // Both providers are read on every get(), and each call constructs a new interceptor
            // before its members are injected.
            HttpInterceptorProvider instance = new HttpInterceptorProvider(agentContext.get(), bciEngine.get());
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
