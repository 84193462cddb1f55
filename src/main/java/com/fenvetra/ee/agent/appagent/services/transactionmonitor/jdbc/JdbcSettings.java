package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

/**
 * Agent-wide JDBC settings set from the node properties.
 */
public class JdbcSettings {

    private static final JdbcSettings INSTANCE = new JdbcSettings();

    /** How many nested JDBC calls of one statement are tracked (default 3). */
    private volatile int maxDepth = 3;

    /**
     * Milliseconds a statement's result set may be iterated before the iteration is reported as an
     * exit call of its own (default 10).
     */
    private volatile long iterationTimeThreshold = 10L;

    /** Whether the exit calls to one backend are kept in the order their queries came (default on). */
    private volatile boolean keepQueryOrder = true;

    public static JdbcSettings getInstance() {
        return INSTANCE;
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    public void setMaxDepth(int maxDepth) {
        this.maxDepth = maxDepth < 0 ? 0 : maxDepth;
    }

    public long getIterationTimeThreshold() {
        return iterationTimeThreshold;
    }

    public boolean isKeepQueryOrder() {
        return keepQueryOrder;
    }
}
