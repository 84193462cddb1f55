package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Per-thread record of the SQL statement being run, switched on by a node property and cleared
 * when a transaction ends.
 */
public class SqlTracker {

    public static volatile boolean enabled;

    private static final ThreadLocal<String> CURRENT = new ThreadLocal<String>();

    private SqlTracker() {
    }

    public static void reset() {
        CURRENT.remove();
    }
}
