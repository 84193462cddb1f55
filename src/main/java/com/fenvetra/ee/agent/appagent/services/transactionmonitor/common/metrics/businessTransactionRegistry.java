package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class businessTransactionRegistry extends correlationTracker {
    public businessTransactionRegistry() {
    }

    public businessTransactionRegistry(Object arg0, String arg1, BTPerformanceCounterType arg2, TransactionExitPointType arg3, String arg4, String arg5, String arg6, boolean arg7) {
    }

    public businessTransactionRegistry(Object arg0, String arg1, BTPerformanceCounterType arg2, TransactionExitPointType arg3, String arg4, String arg5, boolean arg6) {
    }
}
