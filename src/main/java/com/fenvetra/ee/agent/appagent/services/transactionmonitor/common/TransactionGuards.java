package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ConfigSource;

/**
 * The checks an entry interceptor makes before it starts a transaction (BaseTransactionInterceptor):
 * whether there is a usable runtime, whether the runtime takes transactions now, and whether the
 * thread has a configuration to start one from.
 */
public final class TransactionGuards {
    private TransactionGuards() {
    }

    /** A runtime is valid when there is one and it is not disabled. */
    public static boolean isRuntimeValid(AgentRuntime runtime) {
        return runtime != null && !runtime.isDisabled();
    }

    /** A runtime is ready when it is not paused. */
    public static boolean isRuntimeReady(AgentRuntime runtime) {
        return runtime != null && !runtime.isPaused();
    }

    /** There is no configuration to start a transaction from. */
    public static boolean isConfigEmpty(ConfigSource config) {
        return config == null;
    }
}
