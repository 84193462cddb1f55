/*
 * Hands out a new AppServerContext on every get(), built from whatever the two providers return at
 * that call; nothing is cached here, so two get() calls give two contexts, and create() is a
 * static shorthand for the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the application server context on the metric registry and the metric rule factory. */
public final class AppServerContextFactory implements Factory<AppServerContext> {
    private final Provider<MetricRegistryImpl> registryProvider;
    private final Provider<MBeanMetricRuleFactory> ruleFactoryProvider;

    public AppServerContextFactory(Provider<MetricRegistryImpl> registryProvider, Provider<MBeanMetricRuleFactory> ruleFactoryProvider) {
        // The asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails with a NullPointerException at the first get().
        assert registryProvider != null;
        this.registryProvider = registryProvider;
        assert ruleFactoryProvider != null;
        this.ruleFactoryProvider = ruleFactoryProvider;
    }

    @Override
    public AppServerContext get() {
        return new AppServerContext(registryProvider.get(), ruleFactoryProvider.get());
    }

    public static Factory<AppServerContext> create(Provider<MetricRegistryImpl> registryProvider,
                                                   Provider<MBeanMetricRuleFactory> ruleFactoryProvider) {
        return new AppServerContextFactory(registryProvider, ruleFactoryProvider);
    }
}
