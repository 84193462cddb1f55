package com.fenvetra.ee.agent.debug.nonboot.events;

import com.fenvetra.ee.agent.debug.events.AgentDebugEventBase;

/**
 * A log message of the agent passed on to the debugger: the category as payload, with its priority
 * and throwable.
 */
public class AgentDebugLogEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 1L;
    public static final String TYPE_LOG = "log";

    private final Object priority;
    private final Throwable throwable;

    public AgentDebugLogEvent(String category, Object priority, Throwable throwable) {
        super(TYPE_LOG, category);
        this.priority = priority;
        this.throwable = throwable;
    }

    public Object getPriority() {
        return priority;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
