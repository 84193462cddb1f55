package com.fenvetra.proto;

/**
 * Metric names of counters that the agent kernels add to the names of the business transaction
 * counters.
 */
public final class AgentConstants {
    public static final String CONTENT_LENGTH_COUNTER_NAME = "Content Length";
    public static final String callCountName = "Call Count";
    public static final String snapCountName = "Snapshot Count";
    public static final String snapSentCountName = "Snapshots Sent";
    public static final String snapDropCountName = "Snapshots Dropped";

    private AgentConstants() {
    }
}
