package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentServices;

/**
 * Where the JDBC interceptors find the agent's connection URL cache and statement state.
 */
final class JdbcStates {

    private JdbcStates() {
    }

    /** The agent's connection URL cache, or null before the agent services exist. */
    static ConnectionUrlCache urlCache() {
        AgentServices services = AgentKernel.getAgentServices();
        return services == null ? null : services.getConnectionUrlCache();
    }

    /** The statement state store, or null before the agent services exist. */
    static JdbcStateStore store() {
        ConnectionUrlCache cache = urlCache();
        return cache == null ? null : cache.getStateStore();
    }
}
