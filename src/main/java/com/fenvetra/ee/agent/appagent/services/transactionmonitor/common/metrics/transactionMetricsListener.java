package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

public class transactionMetricsListener {
    public transactionMetricsListener() {
    }

    public transactionMetricsListener(BaseExitCallMetrics arg0, List arg1, TransactionExitPointType arg2, String arg3, String arg4, boolean arg5) {
    }
}
