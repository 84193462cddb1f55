package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the store of the application server's managed objects. The store starts empty whatever the
 * JMX settings say; the settings provider is taken as the component hands it in.
 */
public final class JmxDataSourceFactory implements Factory<JmxDataSource> {

    public JmxDataSourceFactory(Provider<JmxConfig> configProvider) {
        assert configProvider != null;
    }

    @Override
    public JmxDataSource get() {
        return new JmxDataSource();
    }

    public static Factory<JmxDataSource> create(Provider<JmxConfig> configProvider) {
        return new JmxDataSourceFactory(configProvider);
    }
}
