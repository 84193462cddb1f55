/*
 * Builds a new MBeanMetricRuleFactory on each get(), passing it the JmxAttributeStateFactory the
 * provider returns at that moment; create() is a static shorthand for the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the factory of the MBean metric rules on the attribute state factory. */
public final class JmxAttributeStateStoreFactory implements Factory<MBeanMetricRuleFactory> {
    private final Provider<JmxAttributeStateFactory> attributeFactoryProvider;

    public JmxAttributeStateStoreFactory(Provider<JmxAttributeStateFactory> attributeFactoryProvider) {
        // Checked only when assertions are enabled; without them a null provider is stored and
        // get() throws a NullPointerException.
        assert attributeFactoryProvider != null;
        this.attributeFactoryProvider = attributeFactoryProvider;
    }

    @Override
    public MBeanMetricRuleFactory get() {
        return new MBeanMetricRuleFactory(attributeFactoryProvider.get());
    }

    public static Factory<MBeanMetricRuleFactory> create(Provider<JmxAttributeStateFactory> attributeFactoryProvider) {
        return new JmxAttributeStateStoreFactory(attributeFactoryProvider);
    }
}
