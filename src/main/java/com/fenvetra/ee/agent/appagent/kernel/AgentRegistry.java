package com.fenvetra.ee.agent.appagent.kernel;

/**
 * Holds the request factory of the agent's controller client, set once at the agent's start.
 */
public final class AgentRegistry {
    private static volatile RequestFactory instance;

    private AgentRegistry() {
    }

    public static RequestFactory getInstance() {
        RequestFactory current = instance;
        if (current == null) {
            throw new IllegalStateException("the controller client's request factory is not set");
        }
        return current;
    }

    public static void setInstance(RequestFactory requestFactory) {
        instance = requestFactory;
    }
}
