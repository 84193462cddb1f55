/*
 * Shares a process-wide asynchronous-activity flag through an eagerly created singleton and
 * forwards error processor lookups to the agent's transaction monitor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorProcessor;

public class TransactionMonitorAgentContext {
    private static final TransactionMonitorAgentContext INSTANCE = new TransactionMonitorAgentContext();

    public static TransactionMonitorAgentContext getInstance() {
        return INSTANCE;
    }

    /** Whether the application's configuration supports asynchronous activities. */
    public static volatile boolean asyncActivitySupported;

    /**
     * Writes the static field, so every holder sees the same value; because the field is volatile,
     * other threads see it at once.
     */
    public void setAsyncActivitySupported(boolean supported) {
        asyncActivitySupported = supported;
    }

    /** The error processor the agent's transaction monitor built. */
    public ErrorProcessor getErrorProcessor() {
        // Looks the monitor up on each call instead of caching it, so a newly set monitor is
        // picked up.
        return AgentContext.getTransactionMonitor().getErrorProcessor();
    }
}
