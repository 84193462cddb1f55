package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class ExitPointMetricsSource {
    public ExitPointMetricsSource() {
    }

    public ExitPointMetricsSource(ExitPointMetricsCache arg0, TransactionExitPointType arg1, String arg2) {
    }
}
