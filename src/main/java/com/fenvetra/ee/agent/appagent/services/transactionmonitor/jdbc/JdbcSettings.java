package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Agent-wide JDBC settings set from the node properties.
 */
public class JdbcSettings {

    private static final JdbcSettings INSTANCE = new JdbcSettings();

    /** How many nested JDBC calls of one statement are tracked (default 3). */
    private volatile int maxDepth = 3;

    public static JdbcSettings getInstance() {
        return INSTANCE;
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth < 0 ? 0 : maxDepth;
    }
}
