package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

public class ExitCallLazyMetric {
    public ExitCallLazyMetric() {
    }

    public ExitCallLazyMetric(ExitCallMetrics arg0, List arg1, TransactionExitPointType arg2, String arg3, boolean arg4, String arg5) {
    }
}
