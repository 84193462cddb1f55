package com.fenvetra.ee.agent;

/**
 * The agent running in this JVM, as the services that only need its files see it. The agent's start sets
 * the instance; until then there is none.
 */
public abstract class Agent {
    private static volatile Agent instance;

    /** The running agent, or null before the agent has started. */
    public static Agent getInstance() {
        return instance;
    }

    protected static void setInstance(Agent agent) {
        instance = agent;
    }

    /** The directory the agent writes its log files to. */
    public abstract String getLogPath();
}
