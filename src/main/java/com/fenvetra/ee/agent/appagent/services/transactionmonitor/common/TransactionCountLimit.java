package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;

/**
 * The most business transactions the agent registers, as the agent runtime's configuration sets it now.
 */
public class TransactionCountLimit {
    private final AgentRuntime runtime;

    public TransactionCountLimit(AgentRuntime runtime) {
        this.runtime = runtime;
    }

    public int getValue() {
        return runtime.getMaxTransactions();
    }
}
