/*
 * The lambda this factory returns builds a new CpmLimitController on every get. It reads both
 * providers only at that point, not when create runs.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of {@link CpmLimitController}: builds it from its providers, then runs its members injector. */
public final class CpmLimitControllerFactory {
    private CpmLimitControllerFactory() {
    }

    public static Factory<CpmLimitController> create(MembersInjector<CpmLimitController> membersInjector, Provider<? extends AgentContext> agentContext, Provider<? extends BciEngine> bciEngine) {
        return () -> {
            CpmLimitController instance = new CpmLimitController(agentContext.get(), bciEngine.get());
            // Members injection needs an existing instance, so it can only follow the constructor
            // call.
            membersInjector.injectMembers(instance);
            return instance;
        };
    }
}
