/*
 * Keeps each connection's database URL in a weak map, so an entry disappears once its connection
 * is garbage-collected. getConnectionUrl resolves a statement's URL from the current state store
 * first, then from its connection's cached URL. It records each URL it finds per thread until
 * clearCurrentThread or removeThreadData drops it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the database URL of each JDBC connection, and the statement state, so that
 * exit calls can name their database.
 */
public class ConnectionUrlCache {

    /**
     * A WeakHashMap behind a synchronized view: each single call takes one lock, and keys are
     * matched by the connection's equals and hashCode.
     */
    private final Map<Connection, String> urls = Collections.synchronizedMap(new WeakHashMap<Connection, String>());
    private final Map<Thread, String> lastUrlByThread = Collections.synchronizedMap(new WeakHashMap<Thread, String>());
    /**
     * createStateStore replaces this whole store. The field is volatile so other threads see the
     * new store, and data in the old store is no longer consulted.
     */
    private volatile JdbcStateStore stateStore = new JdbcStateStore(false);
    private volatile boolean enabled = true;

    public void cacheUrl(Connection connection, String url) {
        urls.put(connection, url);
    }

    public String getCachedUrl(Connection connection) {
        return urls.get(connection);
    }

    public boolean contains(Connection connection) {
        return urls.containsKey(connection);
    }

    public String get(Connection connection) {
        return urls.get(connection);
    }

    /**
     * Same as cacheUrl: a second put for the same connection overwrites its URL.
     */
    public void put(Connection connection, String url) {
        urls.put(connection, url);
    }

    public JdbcStateStore createStateStore(boolean trackStats) {
        JdbcStateStore store = new JdbcStateStore(trackStats);
        this.stateStore = store;
        return store;
    }

    /** The store of the statements' SQL, URLs and bound parameters. */
    public JdbcStateStore getStateStore() {
        return stateStore;
    }

    /**
     * Example: for a PreparedStatement the store has no URL for, the lookup falls back to
     * urls.get(statement.getConnection()). If getConnection throws, or that connection was never
     * cached, the result is null and the thread's last URL stays as it was.
     */
    public String getConnectionUrl(Object statement, String methodSignature) {
        if (!enabled) {
            return null;
        }
        String url = stateStore.getUrl(statement);
        if (url == null && statement instanceof Statement) {
            try {
                url = urls.get(((Statement) statement).getConnection());
            } catch (SQLException e) {
                url = null;
            }
        }
        if (url != null) {
            lastUrlByThread.put(Thread.currentThread(), url);
        }
        return url;
    }

    public Object[] getParameters(Object statement) {
        return stateStore.getArguments(statement);
    }

    public void clearCurrentThread() {
        lastUrlByThread.remove(Thread.currentThread());
    }

    public void removeThreadData(Thread thread) {
        lastUrlByThread.remove(thread);
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }
}
