package com.fenvetra.ee.agent.configuration;

/** Keeps the agent's own threads, whose use of the CPU is then watched. */
public interface ThreadRegistry {
    void trackThread(Thread thread);

    void clearThreads();
}
