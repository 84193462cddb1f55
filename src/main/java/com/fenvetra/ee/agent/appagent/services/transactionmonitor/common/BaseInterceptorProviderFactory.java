/*
 * Produces the Dagger factory of BaseInterceptorProvider. The factory builds the provider from an
 * agent context and an instrumentation engine, then fills its injected members. Each get on the
 * factory goes through that sequence again and yields a new instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link BaseInterceptorProvider}: builds it from its providers, then runs its members injector. */
public final class BaseInterceptorProviderFactory {
    private BaseInterceptorProviderFactory() {
    }

    public static Factory<BaseInterceptorProvider> create(MembersInjector<BaseInterceptorProvider> membersInjector, Provider<? extends AgentContext> agentContext, Provider<? extends BciEngine> bciEngine) {
        return () -> {
            // Both providers are read at construction time, so a context or engine swapped in
            // later reaches only instances built afterwards.
            BaseInterceptorProvider instance = new BaseInterceptorProvider(agentContext.get(), bciEngine.get());
            // Members are injected after the constructor returns, so the constructor cannot use
            // any injected field; those fields are set only once this line has run.
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
