package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.util.HashMap;
import java.util.Map;

/**
 * The JDBC exit calls of one request, grouped by backend (to-component id) and then by query:
 * one map for plain statements, one for prepared statements, and the maps of the previous
 * snapshot period.
 */
public class JdbcExitCallStore {

    private final JdbcSettings settings;
    private Map<String, Map<String, SnapshotExitCall>> queryMap;
    private Map<String, Map<String, SnapshotExitCall>> preparedQueryMap;
    private Map<String, Map<String, SnapshotExitCall>> previousQueryMap;
    private Map<String, Map<String, SnapshotExitCall>> previousPreparedQueryMap;

    public JdbcExitCallStore(JdbcSettings settings) {
        this.settings = settings != null ? settings : JdbcSettings.getInstance();
    }

    /** The plain statement map; created first when {@code create} is set, else null while empty. */
    public Map<String, Map<String, SnapshotExitCall>> getQueryMap(boolean create) {
        if (queryMap == null && create) {
            queryMap = new HashMap<String, Map<String, SnapshotExitCall>>();
        }
        return queryMap;
    }

    public void setQueryMap(Map<String, Map<String, SnapshotExitCall>> queryMap) {
        this.queryMap = queryMap;
    }

    /** The prepared statement map; created first when {@code create} is set, else null while empty. */
    public Map<String, Map<String, SnapshotExitCall>> getPreparedQueryMap(boolean create) {
        if (preparedQueryMap == null && create) {
            preparedQueryMap = new HashMap<String, Map<String, SnapshotExitCall>>();
        }
        return preparedQueryMap;
    }

    public void setPreparedQueryMap(Map<String, Map<String, SnapshotExitCall>> preparedQueryMap) {
        this.preparedQueryMap = preparedQueryMap;
    }

    public Map<String, Map<String, SnapshotExitCall>> getPreviousQueryMap() {
        return previousQueryMap;
    }

    public void setPreviousQueryMap(Map<String, Map<String, SnapshotExitCall>> previousQueryMap) {
        this.previousQueryMap = previousQueryMap;
    }

    public Map<String, Map<String, SnapshotExitCall>> getPreviousPreparedQueryMap() {
        return previousPreparedQueryMap;
    }

    public void setPreviousPreparedQueryMap(Map<String, Map<String, SnapshotExitCall>> previousPreparedQueryMap) {
        this.previousPreparedQueryMap = previousPreparedQueryMap;
    }

    /**
     * Whether the calls to one backend go into an ordered map of {@code ExitCallMaps} (queries kept in the order they
     * came) rather than a plain map.
     */
    public boolean useExitCallMaps() {
        return settings.isKeepQueryOrder();
    }

    /** Drops every map the request held. */
    public void release() {
        queryMap = null;
        preparedQueryMap = null;
        previousQueryMap = null;
        previousPreparedQueryMap = null;
    }
}
