package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The JDBC connection classes that the agent has seen used directly (not through a pool).
 */
final class ExitCallMetrics {

    private static final ExitCallMetrics INSTANCE = new ExitCallMetrics();

    private final Set<String> directConnectionClasses =
            java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    private ExitCallMetrics() {
    }

    static ExitCallMetrics get() {
        return INSTANCE;
    }

    void register(Class<?> connectionClass) {
        if (connectionClass != null) {
            directConnectionClasses.add(connectionClass.getName());
        }
    }
}
