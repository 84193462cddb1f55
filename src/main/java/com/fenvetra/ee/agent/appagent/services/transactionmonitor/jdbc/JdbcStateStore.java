/*
 * Holds, per statement or connection object, the SQL it was prepared with, a database URL, the
 * bound parameters and execution stats, in four WeakHashMaps so an entry goes away once its key is
 * no longer otherwise reachable. Every method that touches the maps is synchronized on the store,
 * so threads that share one store see consistent maps. Callers track SQL and bind parameters
 * before an execution and read them back with getArguments. begin and end bracket an execution to
 * count it, but only when trackStats was set.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Weakly keyed store of the SQL, URL, parameters and counts of statements and connections.
 */
public class JdbcStateStore {

    /**
     * When false, begin never creates stats, so end counts nothing and getStatementStats returns
     * null.
     */
    private final boolean trackStats;
    private final Map<Object, String> sqlByStatement = new WeakHashMap<Object, String>();
    private final Map<Object, String> urlByObject = new WeakHashMap<Object, String>();
    private final Map<Object, List<Object>> argumentsByStatement = new WeakHashMap<Object, List<Object>>();
    private final Map<Object, JdbcStatementStats> statsByObject = new WeakHashMap<Object, JdbcStatementStats>();

    public JdbcStateStore(boolean trackStats) {
        this.trackStats = trackStats;
    }

    public synchronized void track(Object statement, String sql) {
        sqlByStatement.put(statement, sql);
    }

    /**
     * Leaves the object's URL and stats in place; remove drops the entries of all four maps.
     */
    public synchronized void untrack(Object statement) {
        sqlByStatement.remove(statement);
        argumentsByStatement.remove(statement);
    }

    public synchronized String getUrl(Object object) {
        return urlByObject.get(object);
    }

    public synchronized void setUrl(Object connection, String url) {
        urlByObject.put(connection, url);
    }

    /**
     * Parameter indexes are 1-based as in JDBC: index 3 on an empty list pads slots 0 and 1 with
     * null and puts the value in slot 2. Unbound gaps stay null, and rebinding an index overwrites
     * its slot.
     */
    public synchronized void bindParameter(Object statement, Integer index, Object value) {
        List<Object> args = argumentsByStatement.get(statement);
        if (args == null) {
            args = new ArrayList<Object>();
            argumentsByStatement.put(statement, args);
        }
        int i = index.intValue() - 1;
        while (args.size() <= i) {
            args.add(null);
        }
        args.set(i, value);
    }

    public synchronized void remove(Object object) {
        sqlByStatement.remove(object);
        urlByObject.remove(object);
        argumentsByStatement.remove(object);
        statsByObject.remove(object);
    }

    /**
     * Returns a new array, so callers cannot change the stored list; null means nothing was bound
     * for the statement.
     */
    public synchronized Object[] getArguments(Object statement) {
        List<Object> args = argumentsByStatement.get(statement);
        return args == null ? null : args.toArray();
    }

    /**
     * Stats are created once per object; a second begin keeps the existing stats and their count.
     */
    public synchronized void begin(Object object) {
        if (trackStats && !statsByObject.containsKey(object)) {
            statsByObject.put(object, new JdbcStatementStats(true));
        }
    }

    /**
     * Only objects that begin registered are counted.
     */
    public synchronized void end(Object object) {
        JdbcStatementStats stats = statsByObject.get(object);
        if (stats != null) {
            stats.incrementExecutionCount();
        }
    }

    public synchronized JdbcStatementStats getStatementStats(Object object) {
        return statsByObject.get(object);
    }

    public synchronized void clear() {
        sqlByStatement.clear();
        urlByObject.clear();
        argumentsByStatement.clear();
        statsByObject.clear();
    }

    /**
     * Warnings are suppressed exactly when stats are not kept.
     */
    public boolean isWarningSuppressed() {
        return !trackStats;
    }

    public String getDescription() {
        return getClass().getSimpleName() + "[trackStats=" + trackStats + "]";
    }
}
