package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import java.util.List;

public class ExitCallNameMetric {
    public ExitCallNameMetric() {
    }

    public ExitCallNameMetric(BaseExitCallMetrics arg0, List arg1, TransactionExitPointType arg2, String arg3, ExitCallInfo arg4, boolean arg5) {
    }
}
