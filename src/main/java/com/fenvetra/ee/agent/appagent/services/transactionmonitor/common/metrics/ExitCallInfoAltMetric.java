package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ExitCallInfoAltMetric {
    public ExitCallInfoAltMetric() {
    }

    public ExitCallInfoAltMetric(ExitCallMetrics arg0, TransactionExitPointType arg1, ExitCallInfo arg2, String arg3, boolean arg4) {
    }
}
