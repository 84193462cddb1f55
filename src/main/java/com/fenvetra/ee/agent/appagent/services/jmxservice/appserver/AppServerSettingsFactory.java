/*
 * Each get() builds a new settings object around whatever JMX configuration the provider returns
 * at that time; create only wraps the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds the application server settings from the JMX settings. */
public final class AppServerSettingsFactory implements Factory<AppServerSettings> {
    private final Provider<JmxConfig> configProvider;

    public AppServerSettingsFactory(Provider<JmxConfig> configProvider) {
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public AppServerSettings get() {
        // Although the settings class is marked as a singleton, this call caches nothing and
        // returns a new object each time.
        return new AppServerSettings(configProvider.get());
    }

    public static Factory<AppServerSettings> create(Provider<JmxConfig> configProvider) {
        return new AppServerSettingsFactory(configProvider);
    }
}
