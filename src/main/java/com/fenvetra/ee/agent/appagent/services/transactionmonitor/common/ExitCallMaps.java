package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcExitCallStore;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The maps a request keeps its JDBC exit calls in: per backend, the calls by query.
 */
public final class ExitCallMaps {

    private ExitCallMaps() {
    }

    /** A map of the exit calls to one backend, by query; kept in the order the queries came. */
    public static Map<String, SnapshotExitCall> newComponentMap() {
        return new LinkedHashMap<String, SnapshotExitCall>();
    }

    /**
     * Hands over the exit call maps of the store: the plain statement map, the prepared statement map and the maps of
     * the previous snapshot period, in that order. The store keeps none of them afterwards.
     */
    @SuppressWarnings("rawtypes")
    public static Map[] detach(RequestDataStore store) {
        JdbcExitCallStore jdbcStore = store.getJdbcStore();
        Map[] maps = new Map[] {
            jdbcStore.getQueryMap(false),
            jdbcStore.getPreparedQueryMap(false),
            jdbcStore.getPreviousQueryMap(),
            jdbcStore.getPreviousPreparedQueryMap()
        };
        jdbcStore.release();
        return maps;
    }
}
