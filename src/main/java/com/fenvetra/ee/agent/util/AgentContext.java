package com.fenvetra.ee.agent.util;

/** What a kernel gives as its agent context: a name for what it is. */
public interface AgentContext extends AgentUtilContext {

    /** A short name of the context, for logs. */
    default String getContextName() {
        return getClass().getSimpleName();
    }
}
