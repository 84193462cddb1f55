/*
 * After a connection method returns a statement, records on that statement in the shared
 * JdbcStateStore the SQL given as the first argument and the URL cached for the connection. All
 * work happens at call end, so the three switches must stay on: otherwise neither the SQL nor the
 * statement arrives here.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;

import java.sql.Connection;

/**
 * Follows the statements a connection creates: a prepared or callable statement keeps the SQL it
 * was prepared with, and every statement keeps its connection's database URL.
 */
public class JdbcInterceptor_StatementFactory extends AbstractInterceptor {

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public void onMethodEndTracked(Object state, Object connection, String className, String methodName,
            Object[] args, Throwable thrown, Object statement, int id) {
        // A failed or null creation leaves nothing to record.
        if (thrown != null || statement == null) {
            return;
        }
        JdbcStateStore store = JdbcStates.store();
        if (store == null) {
            return;
        }
        // Creators such as createStatement() pass no String first, so only the URL gets set.
        if (args != null && args.length > 0 && args[0] instanceof String) {
            store.track(statement, (String) args[0]);
        }
        ConnectionUrlCache cache = JdbcStates.urlCache();
        // The URL is only looked up, never read from the connection, so a connection not yet
        // cached adds no URL.
        if (connection instanceof Connection && cache != null) {
            String url = cache.getCachedUrl((Connection) connection);
            if (url != null) {
                store.setUrl(statement, url);
            }
        }
    }
}
