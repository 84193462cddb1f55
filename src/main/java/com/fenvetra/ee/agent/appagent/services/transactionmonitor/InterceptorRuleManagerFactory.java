/*
 * Dagger factory that makes a new InterceptorRuleManager on each get, passing it the
 * AgentInfoProvider its provider returns. The constructor is private, so create is the only way to
 * obtain the factory.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link InterceptorRuleManager}, which hands its data to the agent info provider. */
public final class InterceptorRuleManagerFactory implements Factory<InterceptorRuleManager> {
    private final Provider<AgentInfoProvider> agentInfoProvider;

    private InterceptorRuleManagerFactory(Provider<AgentInfoProvider> agentInfoProvider) {
        this.agentInfoProvider = agentInfoProvider;
    }

    @Override
    public InterceptorRuleManager get() {
        // The provider is asked again on every call, and nothing here caches the value it returns.
        return new InterceptorRuleManager(agentInfoProvider.get());
    }

    public static Factory<InterceptorRuleManager> create(Provider<AgentInfoProvider> agentInfoProvider) {
        return new InterceptorRuleManagerFactory(agentInfoProvider);
    }
}
