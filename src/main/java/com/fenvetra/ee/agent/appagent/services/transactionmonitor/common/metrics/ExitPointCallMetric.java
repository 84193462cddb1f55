package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ExitPointCallMetric {
    public ExitPointCallMetric() {
    }

    public ExitPointCallMetric(long arg0, String arg1, BTPerformanceCounterType arg2, String arg3, TransactionExitPointType arg4, String arg5) {
    }
}
