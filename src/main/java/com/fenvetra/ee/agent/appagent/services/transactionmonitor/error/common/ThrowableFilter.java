package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

/**
 * Leaves out throwables that are not errors of the application: those raised inside the agent.
 */
public class ThrowableFilter {

    private static final String AGENT_PACKAGE = "com.fenvetra.ee.agent.";

    private final IConfigManager config;

    public ThrowableFilter(IConfigManager config) {
        this.config = config;
    }

    public boolean isIgnored(Throwable throwable) {
        if (throwable == null) {
            return true;
        }
        StackTraceElement[] trace = throwable.getStackTrace();
        return trace.length > 0 && trace[0].getClassName().startsWith(AGENT_PACKAGE);
    }
}
