package com.fenvetra.ee.agent.appagent.services.jmxservice;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the registrar of the agent's MBeans from the JMX settings (the registration delay is read
 * from them).
 */
public final class JmxConfigReaderFactory implements Factory<MBeanRegistrar> {
    private final Provider<JmxConfig> settingsProvider;

    public JmxConfigReaderFactory(Provider<JmxConfig> settingsProvider) {
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public MBeanRegistrar get() {
        return new MBeanRegistrar(settingsProvider.get());
    }

    public static Factory<MBeanRegistrar> create(Provider<JmxConfig> settingsProvider) {
        return new JmxConfigReaderFactory(settingsProvider);
    }
}
