/*
 * Each get() takes one data source from the provider and returns a new listener bound to it;
 * create only wraps the constructor.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxDataSource;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Makes the listener that tells the JMX data source when a poll of the server's MBeans has ended. */
public final class CompletionListenerFactory implements Factory<CompletionListener> {
    private final Provider<JmxDataSource> dataSourceProvider;

    public CompletionListenerFactory(Provider<JmxDataSource> dataSourceProvider) {
        assert dataSourceProvider != null;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public CompletionListener get() {
        // Fetched once, when the listener is made, so every onComplete of this listener reaches
        // that same data source rather than asking the provider again.
        final JmxDataSource dataSource = dataSourceProvider.get();
        return new CompletionListener() {
            @Override
            public void onComplete() {
                dataSource.markPollComplete();
            }
        };
    }

    public static Factory<CompletionListener> create(Provider<JmxDataSource> dataSourceProvider) {
        return new CompletionListenerFactory(dataSourceProvider);
    }
}
