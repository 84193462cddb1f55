/*
 * Dagger factory that builds a new BciRuleRegistry from the bytecode engine on each get(). Unlike
 * the channel-based factories, it does no member injection.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link BciRuleRegistry}, built on the kernel's bytecode engine. */
public final class BciRuleRegistryFactory implements Factory<BciRuleRegistry> {
    private final Provider<? extends BciEngine> bciEngineProvider;

    private BciRuleRegistryFactory(Provider<? extends BciEngine> bciEngineProvider) {
        this.bciEngineProvider = bciEngineProvider;
    }

    @Override
    public BciRuleRegistry get() {
        // The engine provider is asked on every call, so each registry gets whatever engine the
        // provider returns at that moment.
        return new BciRuleRegistry(bciEngineProvider.get());
    }

    public static Factory<BciRuleRegistry> create(Provider<? extends BciEngine> bciEngineProvider) {
        return new BciRuleRegistryFactory(bciEngineProvider);
    }
}
