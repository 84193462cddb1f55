package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.util.string.StringUtils;

/**
 * How the agent runs: with tracing turned on, and isolated (apart from the process's other agents,
 * so it does not report the process id). Both are set with system properties when the JVM starts.
 */
public final class AgentMode {
    /** System property: true when the agent runs with tracing on. */
    public static final String TRACING_PROPERTY = "fenvetra.agent.tracing";
    /** System property: true when the agent runs isolated. */
    public static final String ISOLATED_PROPERTY = "fenvetra.agent.isolated";

    private static final AgentMode INSTANCE = new AgentMode();

    private AgentMode() {
    }

    public static AgentMode getInstance() {
        return INSTANCE;
    }

    public boolean isTracingEnabled() {
        return StringUtils.isFlagSet(TRACING_PROPERTY);
    }

    public boolean isIsolated() {
        return StringUtils.isFlagSet(ISOLATED_PROPERTY);
    }
}
