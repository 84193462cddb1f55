package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;

/**
 * Keeps, per statement and connection, the SQL, the database URL and the bound parameters.
 */
public interface JdbcStateManager {

    void track(Object statement, String sql, boolean forPreparedCall);

    void untrack(Object object, boolean endTransaction);

    String getUrl(Object object);

    void bindParameter(Object statement, Integer index, Object value);

    void remove(Object object);

    Object[] getArguments(Object object);

    void setUrl(Object connection, String url);

    void begin(Object object);

    void end(Object object);

    JdbcStatementStats getStatementStats(Object object);

    JdbcStateManager current();

    boolean isEnabled();

    void reset();

    void clear();

    void onThreadStart(Thread thread);

    void onThreadEnd();

    /** The per-thread holder of the state store, when the manager keeps one. */
    ThreadLocalHolder<JdbcStateStore> threadLocal();
}
