package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.DataGathererConfigRegistry;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Intercepts the opening of JDBC connections, so that the exit calls on them can name their database.
 */
@Singleton
public class JdbcConnectionInterceptor {

    private final ConnectionUrlCache urlCache;
    private final DataGathererConfigRegistry gathererRegistry;

    @Inject
    public JdbcConnectionInterceptor(ConnectionUrlCache urlCache, DataGathererConfigRegistry gathererRegistry) {
        this.urlCache = urlCache;
        this.gathererRegistry = gathererRegistry;
    }
}
