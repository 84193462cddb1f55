/*
 * Dagger factory that builds a new TransactionMonitorService2 on every get call, each time taking
 * the configuration from the provider it holds. The static create method is the only way to obtain
 * one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.configuration.AgentConfiguration2;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link TransactionMonitorService2}, built on the agent's configuration. */
public final class TransactionMonitorService2Factory implements Factory<TransactionMonitorService2> {
    private final Provider<? extends AgentConfiguration2> configurationProvider;

    private TransactionMonitorService2Factory(Provider<? extends AgentConfiguration2> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    @Override
    public TransactionMonitorService2 get() {
        return new TransactionMonitorService2(configurationProvider.get());
    }

    /**
     * Accepts a raw Provider so callers can pass a provider of any configuration subtype; the
     * unchecked conversion into the wildcard field happens here.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Factory<TransactionMonitorService2> create(Provider configurationProvider) {
        return new TransactionMonitorService2Factory(configurationProvider);
    }
}
