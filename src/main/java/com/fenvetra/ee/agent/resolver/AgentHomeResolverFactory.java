package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link AgentHomeResolver} of the running agent. */
public final class AgentHomeResolverFactory {
    private AgentHomeResolverFactory() {
    }

    public static Factory<AgentHomeResolver> create(Provider<JavaAgent> kernel) {
        return () -> new AgentHomeResolver(kernel.get());
    }
}
