package com.fenvetra.ee.agent.util;

/** A thread of the agent's own, told apart from the application's threads. */
public class AgentThread extends Thread {

    public AgentThread(Runnable task, String name) {
        super(task, name);
        setDaemon(true);
    }
}
