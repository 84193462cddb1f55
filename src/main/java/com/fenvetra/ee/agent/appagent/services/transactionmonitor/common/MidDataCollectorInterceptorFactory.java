/*
 * Creates a Dagger factory that builds a MidDataCollectorInterceptor from the current agent
 * context and BCI engine, then runs the members injector on it before returning it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link MidDataCollectorInterceptor}: builds it from its providers, then runs its members injector. */
public final class MidDataCollectorInterceptorFactory {
    private MidDataCollectorInterceptorFactory() {
    }

    public static Factory<MidDataCollectorInterceptor> create(MembersInjector<MidDataCollectorInterceptor> membersInjector, Provider<? extends AgentContext> agentContext, Provider<? extends BciEngine> bciEngine) {
        return () -> {
            MidDataCollectorInterceptor instance = new MidDataCollectorInterceptor(agentContext.get(), bciEngine.get());
            // Members are injected after construction, so the constructor cannot rely on injected
            // fields.
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
