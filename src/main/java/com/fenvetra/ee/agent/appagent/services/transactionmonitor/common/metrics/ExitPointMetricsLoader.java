package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ExitPointMetricsLoader {
    public ExitPointMetricsLoader() {
    }

    public ExitPointMetricsLoader(ExitPointMetricsCache arg0, ExitPointMetricsCache arg1, TransactionExitPointType arg2) {
    }
}
