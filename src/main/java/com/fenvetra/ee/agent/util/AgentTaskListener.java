package com.fenvetra.ee.agent.util;

public interface AgentTaskListener {
    /** Whether the task may run on a thread other than the one that scheduled it. */
    default boolean supportsAsync() {
        return false;
    }

    /** A line that tells what the task is working on, for the logs. */
    default String describe() {
        return toString();
    }
}
