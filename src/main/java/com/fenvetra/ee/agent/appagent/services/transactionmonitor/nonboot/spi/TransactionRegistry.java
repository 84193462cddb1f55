/*
 * Extends AgentRuntime with lookups of a business transaction id by name and entry point type and
 * of the current execution and transaction contexts, all three of which return null here. It hands
 * out the ExitCallFilterFactory instance as its exit point registry, fetched on each call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class TransactionRegistry extends AgentRuntime {
    public Long getBtId(String arg0, TransactionEntryPointType arg1) {
        return null;
    }

    public ExecutionContext getCurrentExecutionContext() {
        return null;
    }

    public TransactionContext getCurrentTransactionContext() {
        return null;
    }

    /** Where the names of the exit points are looked up. */
    public com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory getExitPointRegistry() {
        return com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory.getInstance();
    }
}
