/*
 * Gives callers the thread context that AgentContext's transaction monitor returns for the calling
 * thread.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;

public class NonBootAgentRuntime {
    public ThreadTransactionContext getTransactionContext() {
        return AgentContext.getTransactionMonitor().getThreadContext();
    }
}
