package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

public class ExitCallInfoMetric {
    public ExitCallInfoMetric() {
    }

    public ExitCallInfoMetric(BaseExitCallMetrics arg0, String arg1, List arg2, TransactionExitPointType arg3, ExitCallInfo arg4, boolean arg5) {
    }

    public ExitCallInfoMetric(ExitCallMetrics arg0, TransactionExitPointType arg1, ExitCallInfo arg2, String arg3, boolean arg4) {
    }
}
