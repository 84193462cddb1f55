/*
 * Dagger factory that builds an AppServerContext from a metric registry provider and a rule
 * factory provider. Each get() call resolves both providers and creates a new instance; this class
 * keeps no instance of its own.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JmxRuleRegistryFactory implements Factory<AppServerContext> {
    private final Provider<MetricRegistryImpl> registryProvider;
    private final Provider<MBeanMetricRuleFactory> ruleEntryFactoryProvider;

    public JmxRuleRegistryFactory(Provider<MetricRegistryImpl> registryProvider, Provider<MBeanMetricRuleFactory> ruleEntryFactoryProvider) {
        // These asserts run only when JVM assertions are enabled. Otherwise a null provider is
        // accepted here and fails only when get() is called.
        assert registryProvider != null;
        this.registryProvider = registryProvider;
        assert ruleEntryFactoryProvider != null;
        this.ruleEntryFactoryProvider = ruleEntryFactoryProvider;
    }

    @Override
    public AppServerContext get() {
        return new AppServerContext(registryProvider.get(), ruleEntryFactoryProvider.get());
    }

    /**
     * Static entry point that does the same as calling the constructor.
     */
    public static Factory<AppServerContext> createFactory(Provider<MetricRegistryImpl> registryProvider, Provider<MBeanMetricRuleFactory> ruleEntryFactoryProvider) {
        return new JmxRuleRegistryFactory(registryProvider, ruleEntryFactoryProvider);
    }

}
