/*
 * A Dagger factory that builds a new DataGathererConfigRegistry on every get, passing it the rule
 * registry the provider gives at that moment.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciRuleRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Dagger factory of the {@link DataGathererConfigRegistry}, which feeds the rule registry. */
public final class DataGathererConfigRegistryFactory implements Factory<DataGathererConfigRegistry> {
    private final Provider<BciRuleRegistry> ruleRegistryProvider;

    /**
     * The constructor is private, so instances come only from create.
     */
    private DataGathererConfigRegistryFactory(Provider<BciRuleRegistry> ruleRegistryProvider) {
        this.ruleRegistryProvider = ruleRegistryProvider;
    }

    @Override
    public DataGathererConfigRegistry get() {
        // The provider is asked again on each call, so whether the rule registry is shared is
        // decided by the provider, not here.
        return new DataGathererConfigRegistry(ruleRegistryProvider.get());
    }

    public static Factory<DataGathererConfigRegistry> create(Provider<BciRuleRegistry> ruleRegistryProvider) {
        return new DataGathererConfigRegistryFactory(ruleRegistryProvider);
    }
}
