package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionChanges;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;

public class ExitCallReporter {
    public void processChanges(TransactionChanges arg0) {
    }

    /**
     * Reports the final exit call of a finished messaging transaction: one call of the backend, named by the
     * call's signature, under the chain of exit calls that led to it.
     */
    public void report(String backendName, List<CallerChainEntry> exitCalls, TransactionExitPointType exitType,
                       String exitCallSignature) {
        AgentContext.getTransactionMonitor().getExitPointMetrics()
                .reportExitCall(backendName, exitCalls, exitType, exitCallSignature);
    }
}
