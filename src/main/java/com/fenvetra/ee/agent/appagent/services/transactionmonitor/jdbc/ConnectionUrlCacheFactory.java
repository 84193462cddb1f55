/*
 * Dagger factory for ConnectionUrlCache: create wraps the given provider in a new factory, and
 * every get builds a separate, empty cache.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConnectionUrlCacheFactory implements Factory<ConnectionUrlCache> {

    private final Provider<?> configurationProvider;

    public ConnectionUrlCacheFactory(Provider<?> configurationProvider) {
        // Checked only when the JVM runs with assertions enabled; otherwise a null provider is
        // accepted.
        assert configurationProvider != null;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public ConnectionUrlCache get() {
        return new ConnectionUrlCache();
    }

    public static Factory<ConnectionUrlCache> create(Provider<?> configurationProvider) {
        return new ConnectionUrlCacheFactory(configurationProvider);
    }
}
