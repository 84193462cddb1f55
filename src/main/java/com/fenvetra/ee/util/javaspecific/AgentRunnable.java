package com.fenvetra.ee.util.javaspecific;

/** A task of the agent that its scheduler runs, once or periodically. */
public interface AgentRunnable extends PeriodicTask {
}
