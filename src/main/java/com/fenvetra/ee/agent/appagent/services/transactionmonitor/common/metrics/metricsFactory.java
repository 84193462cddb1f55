package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

public class metricsFactory {
    public metricsFactory() {
    }

    public metricsFactory(BaseExitCallMetrics arg0, String arg1, List arg2, TransactionExitPointType arg3, String arg4, boolean arg5) {
    }
}
